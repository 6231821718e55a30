package api.biz;

import api.core.ApiContract;
import api.model.ListItem;
import api.model.MessageItem;
import app.http.HttpResponse;
import app.page.PagingInfo;
import app.data.page.notice.NoticeEntry;
import app.data.page.notice.NoticeRequest;
import app.data.page.notice.NoticeResponse;
import app.view.callback.ListView;
import java.util.ArrayList;

/**
 * Loads one page of notices as MessageItem rows, along with the server's total and page size.
 */
public final class MessagePageLoader implements ApiContract {

    public final int page;
    public final ListView callback;
    public ArrayList<ListItem> items;
    public int total;
    public int pageSize;

    public MessagePageLoader(int page, ListView callback) {
        this.page = page;
        this.callback = callback;
    }

@Override
    public Object buildRequest() {
        NoticeRequest noticeRequest = new NoticeRequest();
        // page is zero-based and the request page is one-based, so page 0 is sent as 1.
        noticeRequest.setPage(page + 1);
        return noticeRequest;
    }
@Override
    public void onResult(HttpResponse httpResponse, Object result) {
        ArrayList<ListItem> arrayList;
        NoticeResponse noticeResponse = (NoticeResponse) result;
        // Success requires a response code of 200; on failure the fields keep their previous
        // values.
        httpResponse.success = noticeResponse.getCode() == 200;
        httpResponse.message = noticeResponse.getMsg();
        if (httpResponse.success) {
            ArrayList<ListItem> newItems = new ArrayList<>();
            // Each successful result replaces the item list, so earlier pages are not accumulated
            // here.
            this.items = newItems;
            for (NoticeEntry noticeEntry : noticeResponse.getData().getList()) {
                MessageItem messageItem = new MessageItem();
                messageItem.bind(noticeEntry);
                arrayList = this.items;
                if (arrayList != null) {
                    arrayList.add(messageItem);
                }
            }
            PagingInfo totalPage = noticeResponse.getData().getPage();
            this.total = totalPage.getTotal();
            PagingInfo limitPage = noticeResponse.getData().getPage();
            this.pageSize = limitPage.getLimit();
        }
    }
@Override
    public void handleResult(boolean success, String message) {
        // On failure the server's message is passed to the view.
        if (success) {
            this.callback.showList(this.total, this.pageSize, this.items);
        } else {
            this.callback.showMessage(message);
        }
    }
}
