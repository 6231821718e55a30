/*
 * Fetches one page of signing records filtered by status and keyword and hands it to a ListView.
 * buildRequest turns the zero-based page into the server's one-based page. parseResponse maps each
 * returned SignItem into a view-side api.model.SignItem and records the server's total and page
 * size. handleResult then shows either the list or the error message.
 */
package api.biz;

import app.http.HttpResponse;
import app.view.callback.ListView;
import api.model.ListItem;
import api.core.ApiContract;
import app.sign.PageInfo;
import app.sign.status2.SignItem;
import app.sign.status2.SignOverview;
import app.model.sign.search.SignSearchResponse;
import app.model.sign.search.SignStatusRequest;
import java.util.ArrayList;

public final class SignSearchRequest implements ApiContract {


    /**
     * Search of signing records
     *
     * @param status     Status of Deal for Query
     * @param limit      Limit of List
     * @param page       No. of Page (zero based)
     * @param key        Search keyword
     * @param listView   UI view for loading data
     */
    public final String status;
    public final int requestLimit;
    public final int requestPage;
    public final String key;
    public final ListView listView;
    /**
     * Starts empty and is replaced by a fresh list on each successful parse; total and limit stay
     * 0 until then.
     */
    public ArrayList<ListItem> items = new ArrayList<ListItem>();
    public int total;
    /**
     * limit is the page size reported by the server, kept apart from the requested requestLimit.
     */
    public int limit;

    public SignSearchRequest(String status, int limit, int page, String key, ListView listView) {
        this.status = status;
        this.requestLimit = limit;
        this.requestPage = page;
        this.key = key;
        this.listView = listView;
    }

    @Override
    public Object buildRequest() {
        SignStatusRequest request = new SignStatusRequest();
        request.setStatus(status);
        request.setLimit(String.valueOf(requestLimit));
        // Page 0 is sent as "1" and page 2 as "3"; limit and page both go as strings.
        request.setPage(String.valueOf(requestPage + 1));
        request.setKey(key);
        return request;
    }

    @Override
    public void parseResponse(HttpResponse response, Object result) {
        SignSearchResponse searchResponse = (SignSearchResponse) result;
        response.success = searchResponse.getCode() == 200;
        response.message = searchResponse.getMsg();
        if (response.success) {
            items = new ArrayList<>();
            SignOverview overview = searchResponse.getData();
            for (SignItem rawItem : overview.getList()) {
                api.model.SignItem viewItem = new api.model.SignItem();
                viewItem.signId = rawItem.getSign_id();
                viewItem.title = rawItem.getTitle();
                viewItem.name = rawItem.getName();
                // The view's status is taken from btn_msg.
                viewItem.status = rawItem.getBtn_msg();
                viewItem.createdTime = rawItem.getCreated_time();

                items.add(viewItem);
            }
            PageInfo page = overview.getPage();
            total = page.getTotal();
            limit = page.getLimit();
        }
    }

    @Override
    public void handleResult(boolean success, String message) {
        if (success) {
            // Success shows the server's total and limit with the mapped items; failure shows only
            // the message.
            listView.showList(total, limit, items);
        } else {
            listView.showMessage(message);
        }
    }
}
