/*
 * Plain request body shared by the list and search calls; when key is never set it stays null.
 */
package app.page.notice;

/**
 * Body of the message list (page only, key null) and of the message search (page and key).
 * page is one-based.
 */
public class NoticeQuery {
    public int page;
    public String key;

    public void setPage(int page) {
        this.page = page;
    }

    public void setKey(String key) {
        this.key = key;
    }
}
