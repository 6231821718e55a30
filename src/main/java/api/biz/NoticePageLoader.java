/*
 * Loads one page of list entries and maps each one to a ContractItem holding title, content and
 * time. buildRequest sends page unchanged. parseResponse fills items, total and limit only on a
 * 200 reply, and handleResult forwards them to callback.showList regardless of success.
 */
package api.biz;

import api.core.ApiContract;
import api.model.ContractItem;
import api.model.ListItem;
import app.http.HttpResponse;
import app.page.PagingInfo;
import app.page.list.PagedListItem;
import app.page.list.PagedListRequest;
import app.page.list.PagedListResponse;
import app.view.callback.ListView;

import java.util.ArrayList;

public final class NoticePageLoader implements ApiContract {

    public final int page;
    public final ListView callback;
    public ArrayList<ListItem> items;
    public int limit;
    public int total;


    public NoticePageLoader(int page, ListView callback){
        this.page = page;
        this.callback = callback;
    }
    @Override
    public Object buildRequest() {
        PagedListRequest request = new PagedListRequest();
        // page is passed through as is, with no +1 shift, so the caller's value is exactly the
        // page number placed in the request.
        request.setPage(page);
        return request;
    }

    @Override
    public void parseResponse(HttpResponse response, Object result) {
        PagedListResponse reply = (PagedListResponse) result;
        response.success = reply.getCode() == 200;
        response.message = reply.getMsg();
        if (response.success) {
            items = new ArrayList<>();
            for (PagedListItem msg : reply.getData().getList()) {
                // 统一的消息模型
                ContractItem item = new ContractItem();
                // details maps to content and created_time to time.
                item.title = msg.getTitle();
                item.content = msg.getDetails();
                item.time = msg.getCreated_time();
                // 添加到消息集合
                if (items != null) {
                    items.add(item);
                }
            }
            PagingInfo paging = reply.getData().getPage();
            // total and limit come from the reply's page block and reach showList unchanged.
            total = paging.getTotal();
            limit = paging.getLimit();
        }
    }

    @Override
    public void handleResult(boolean success, String message) {
        // With no 200 reply parsed, showList receives null items and a total and limit of 0.
        callback.showList(total, limit, items);
    }
}
