package app.page.notice;

import app.page.PagingInfo;
import java.util.List;

/**
 * Paged holder for NoticeItem; list and page both stay null until set.
 */
public class NoticePage {
    public List<NoticeItem> list;
    public PagingInfo page;

    public List<NoticeItem> getList() {
        return list;
    }

    public PagingInfo getPage() {
        return page;
    }

    public void setList(List<NoticeItem> list) {
        this.list = list;
    }

    public void setPage(PagingInfo page) {
        this.page = page;
    }
}
