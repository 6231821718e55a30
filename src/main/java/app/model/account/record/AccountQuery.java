/*
 * Carries limit and page_index as ints, both 0 until set, and a type string, null until set; the
 * setters store values unchanged, with no range check.
 */
package app.model.account.record;

public class AccountQuery {
    public int limit;
    public int page_index;
    public String type;

    public int getLimit() {
        return limit;
    }

    public int getPage_index() {
        return page_index;
    }

    public String getType() {
        return type;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public void setPage_index(int page_index) {
        this.page_index = page_index;
    }

    public void setType(String type) {
        this.type = type;
    }
}
