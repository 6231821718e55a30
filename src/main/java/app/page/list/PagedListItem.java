/*
 * Plain row of the account notice list; the getters return the title, details and creation time as
 * parsed.
 */
package app.page.list;

/**
 * One account notice of /api/v1/miniProgram/message/account.
 */
public class PagedListItem {
    public String title;
    public String details;
    public String created_time;

    public String getTitle() {
        return title;
    }

    public String getDetails() {
        return details;
    }

    public String getCreated_time() {
        return created_time;
    }
}
