package app.page.notice;

import app.page.PagingInfo;
import java.util.List;

/**
 * Paged holder for NoticeEntry; list and page both stay null until set.
 */
public class NoticePage {
    public List<NoticeEntry> list;
    public PagingInfo page;

    public List<NoticeEntry> getList() {
        return list;
    }

    public PagingInfo getPage() {
        return page;
    }

    public void setList(List<NoticeEntry> list) {
        this.list = list;
    }

    public void setPage(PagingInfo page) {
        this.page = page;
    }
}
