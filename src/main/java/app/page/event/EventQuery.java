/*
 * Holds a from_id string and a page number. page defaults to 0 and from_id to null.
 */
package app.page.event;

public class EventQuery {
    public String from_id;
    public int page;

    public String getFrom_id() {
        return from_id;
    }

    public int getPage() {
        return page;
    }

    public void setFrom_id(String from_id) {
        this.from_id = from_id;
    }

    public void setPage(int page) {
        this.page = page;
    }
}
