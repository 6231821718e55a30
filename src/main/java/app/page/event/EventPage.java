/*
 * Pairs a list of EventItem entries with PagingInfo. Both fields start null and are returned
 * exactly as last set.
 */
package app.page.event;

import app.page.PagingInfo;
import java.util.List;

public class EventPage {
    public List<EventItem> list;
    public PagingInfo page;

    public List<EventItem> getList() {
        return list;
    }

    public PagingInfo getPage() {
        return page;
    }

    public void setList(List<EventItem> list) {
        this.list = list;
    }

    public void setPage(PagingInfo page) {
        this.page = page;
    }
}
