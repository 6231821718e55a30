/*
 * Pairs a list of PagedListItem entries with PagingInfo. Both references start null until their
 * setters run.
 */
package app.page.list;

import app.page.PagingInfo;
import java.util.List;

public class PagedList {
    public List<PagedListItem> list;
    public PagingInfo page;

    public List<PagedListItem> getList() {
        return list;
    }

    public PagingInfo getPage() {
        return page;
    }

    public void setList(List<PagedListItem> list) {
        this.list = list;
    }

    public void setPage(PagingInfo page) {
        this.page = page;
    }
}
