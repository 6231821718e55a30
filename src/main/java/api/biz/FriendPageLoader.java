/*
 * Fetches one page of events sent from a given id and turns them into NoticeItem rows for a
 * ListView. buildRequest sends fromId with the page shifted by one, so page 0 goes out as 1.
 * parseResponse fills items, total and limit only when the reply code is 200. handleResult then
 * hands those three fields to callback.showList.
 */
package api.biz;

import api.core.ApiContract;
import api.model.ListItem;
import api.model.NoticeItem;
import app.http.HttpResponse;
import app.page.PagingInfo;
import app.page.event.EventItem;
import app.page.event.EventQuery;
import app.page.event.ResponseModel;
import app.view.callback.ListView;

import java.util.ArrayList;

public final class FriendPageLoader implements ApiContract {

    public final int page;
    public final ListView callback;
    public final String fromId;
    public ArrayList<ListItem> items;
    public int limit;
    public int total;

    public FriendPageLoader(String fromId, int page, ListView callback){
        this.fromId = fromId;
        this.page = page;
        this.callback = callback;
    }
    @Override
    public Object buildRequest() {
        EventQuery request = new EventQuery();
        request.setFrom_id(fromId);
        // The zero-based page becomes the page sent, plus one: page 2 is requested as 3.
        request.setPage(page + 1);
        return request;
    }

    @Override
    public void parseResponse(HttpResponse response, Object result) {
        ResponseModel reply = (ResponseModel) result;
        response.success = reply.getCode() == 200;
        response.message = reply.getMsg();
        if (response.success) {
            items = new ArrayList<>();
            for (EventItem item : reply.getData().getList()) {
                // 统一的消息模型
                NoticeItem noticeItem = new NoticeItem();
                noticeItem.title = item.getTitle();
                // read is true only when the event's to value is exactly 1; any other number, 0
                // included, leaves the row unread.
                noticeItem.read = 1 == item.getTo();
                noticeItem.name = item.getName();
                noticeItem.content = item.getDetails();
                noticeItem.sender = item.getLast_name();
                noticeItem.time = item.getCreated_time();
                // 添加到消息集合
                if (items != null) {
                    items.add(noticeItem);
                }
            }
            PagingInfo paging = reply.getData().getPage();
            total = paging.getTotal();
            limit = paging.getLimit();
        }
    }

    @Override
    public void handleResult(boolean success, String message) {
        // Called whatever success is; if no 200 reply was parsed, items is still null and total
        // and limit are 0.
        callback.showList(total, limit, items);
    }
}
