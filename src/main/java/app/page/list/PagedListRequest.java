/*
 * Plain request body that holds only the page number to fetch.
 */
package app.page.list;

/**
 * Body of /api/v1/miniProgram/message/account.
 */
public class PagedListRequest {
    public int page;

    public void setPage(int page) {
        this.page = page;
    }
}
