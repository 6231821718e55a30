package api.biz;

import api.core.ApiContract;
import api.model.ListItem;
import api.model.MessageItem;
import app.http.HttpResponse;
import app.page.PagingInfo;
import app.page.notice.NoticeEntry;
import app.page.notice.NoticeQuery;
import app.page.notice.NoticeResponse;
import app.view.callback.ListView;

import java.util.ArrayList;

/**
 * Loads one page of notices, for a key or for all, as MessageItem rows along with the server's
 * total and page size; page is zero-based here, so page 0 is sent as 1.
 */
public final class MessagePageLoader implements ApiContract {

    public final int page;
    public final ListView callback;
    public ArrayList<ListItem> items;
    public int limit;
    public int total;
    public final String key;

    /**
     * Without a key: the body carries only the page, since fastjson leaves out the null key.
     */
    public MessagePageLoader(int page, ListView callback) {
        this(page, null, callback);
    }

    public MessagePageLoader(int page, String key, ListView callback){
        this.page = page;
        this.key = key;
        this.callback = callback;
    }
    @Override
    public Object buildRequest() {
        NoticeQuery query = new NoticeQuery();
        query.setPage(page + 1); // 需要从1开始
        query.setKey(key);
        return query;
    }

    @Override
    public void parseResponse(HttpResponse response, Object result) {
        NoticeResponse reply = (NoticeResponse) result;
        response.success = reply.getCode() == 200;
        response.message = reply.getMsg();
        if (response.success) {
            items = new ArrayList<>();
            // Each entry is bound into a MessageItem, keeping the reply's order.
            for (NoticeEntry msg : reply.getData().getList()) {
                // 统一的消息模型
                MessageItem item = new MessageItem();
                item.bind(msg);
                // 添加到消息集合
                if (items != null) {
                    items.add(item);
                }
            }
            // total and limit stay 0 unless the reply code was 200.
            PagingInfo paging = reply.getData().getPage();
            total = paging.getTotal();
            limit = paging.getLimit();
        }
    }

    @Override
    public void handleResult(boolean success, String message) {
    // Failure goes to showMessage, so showList never receives null items from this loader.
    if (success) {
        callback.showList(total, limit, items);
    } else {
        callback.showMessage(message);
    }
    }

}
