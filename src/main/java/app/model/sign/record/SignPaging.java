/*
 * Holds a limit and a page index for paging. Both are public ints that start at 0, and no range
 * checks are made.
 */
package app.model.sign.record;

public class SignPaging {
    public int limit;
    public int page_index;

    public int getLimit() {
        return limit;
    }

    public int getPage_index() {
        return page_index;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public void setPage_index(int page_index) {
        this.page_index = page_index;
    }
}
