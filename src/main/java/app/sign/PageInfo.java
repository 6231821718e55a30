/*
 * Holds the same five paging values as PagingInfo. SignRecordResult and SignOverview use this
 * type.
 */
package app.sign;

public class PageInfo {
    public int limit;
    /**
     * mark, start and total_page are doubles, while limit and total are ints. A caller turning
     * start into a list index must cast it, for example 20.0 to 20.
     */
    public double mark;
    public double start;
    public int total;
    public double total_page;

    public int getLimit() {
        return limit;
    }

    public double getMark() {
        return mark;
    }

    public double getStart() {
        return start;
    }

    public int getTotal() {
        return total;
    }

    public double getTotal_page() {
        return total_page;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public void setMark(double mark) {
        this.mark = mark;
    }

    public void setStart(double start) {
        this.start = start;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setTotal_page(double total_page) {
        this.total_page = total_page;
    }
}
