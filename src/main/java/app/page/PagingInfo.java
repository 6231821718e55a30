/*
 * Describes one page of results with five int fields. EventPage, PagedList and PaymentPage all use
 * this type.
 */
package app.page;

/**
 * total_page is not derived from total and limit, and each value is stored exactly as set. The
 * fields can therefore disagree, for example total 45 and limit 20 with total_page left at 0.
 */
public class PagingInfo {
    public int limit;
    public int mark;
    public int start;
    public int total;
    public int total_page;

    public int getLimit() {
        return limit;
    }

    public int getMark() {
        return mark;
    }

    public int getStart() {
        return start;
    }

    public int getTotal() {
        return total;
    }

    public int getTotal_page() {
        return total_page;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public void setMark(int mark) {
        this.mark = mark;
    }

    public void setStart(int start) {
        this.start = start;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setTotal_page(int total_page) {
        this.total_page = total_page;
    }
}
