/*
 * Groups five int paging counters: limit, mark, start, total and total_page. None is checked or
 * derived from the others, so total_page is only what was last stored and can disagree with total
 * and limit.
 */
package app.account.page;

public class PageInfo {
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
