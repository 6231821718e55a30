/*
 * Plain request body that holds only the page number to fetch.
 */
package app.page.sign.result;

/**
 * Body of /api/v1/miniProgram/sealApplyList; page is one-based.
 */
public class SignResultQuery {
    public int page;

    public void setPage(int page) {
        this.page = page;
    }
}
