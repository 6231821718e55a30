/*
 * Turns a page of sign results into SealApplyItem rows and reports them along with the server's
 * total and page size. parseResponse builds the list only for a 200 reply and reads the admin flag
 * once for the whole page. handleResult passes the three fields to callback.showList without
 * checking success.
 */
package api.biz;

import api.core.ApiContract;
import api.model.ListItem;
import api.model.SealApplyItem;
import app.http.HttpResponse;
import app.page.PagingInfo;
import app.sign.result.SignResultItem;
import app.page.sign.result.SignResultListResponse;
import app.page.sign.result.SignResultQuery;
import app.view.callback.ListView;

import java.util.ArrayList;

/**
 * Loads one page of seal applications; page is zero-based, so page 0 is sent as 1.
 */
public final class MemberPageLoader implements ApiContract {

    public final int page;
    public final ListView callback;
    public ArrayList<ListItem> items;
    public int limit;
    public int total;

    public MemberPageLoader(int page, ListView callback){
        this.page = page;
        this.callback = callback;
    }
    @Override
    public Object buildRequest() {
        SignResultQuery query = new SignResultQuery();
        query.setPage(page + 1); // 一定要从1开始
        return query;
    }

    @Override
    public void parseResponse(HttpResponse response, Object result) {
        SignResultListResponse reply = (SignResultListResponse) result;
        response.success = reply.getCode() == 200;
        response.message = reply.getMsg();
        if (response.success) {
            items = new ArrayList<>();
            // The admin flag belongs to the reply, not to each item: admin 1 marks every row on
            // this page as operable, and any other value marks none.
            boolean isAdmin = reply.getData().getAdmin() == 1;
            for (SignResultItem item : reply.getData().getList()) {
                // 消息项目
                SealApplyItem applyItem = new SealApplyItem();
                applyItem.canOperate = isAdmin;
                // deal_result feeds statusText while the raw status is copied separately into
                // status, so each item carries both.
                applyItem.statusText = item.getDeal_result();
                applyItem.companyName = item.getName();
                applyItem.info = item.getRemark();
                applyItem.iconUrl = item.getSeal_img();
                applyItem.sealName = item.getSeal_name();
                applyItem.status = item.getStatus();
                // time and user_seal_id are copied unchanged from the result item.
                applyItem.time = item.getTime();
                applyItem.sealId = item.getUser_seal_id();
                // 添加到集合
                if (items != null) {
                    items.add(applyItem);
                }
            }
            PagingInfo paging = reply.getData().getPage();
            total = paging.getTotal(); // 总量
            limit = paging.getLimit(); // 每页
        }
    }

    @Override
    public void handleResult(boolean success, String message) {
        // If the reply was not 200, items is still null here and total and limit stay 0.
        callback.showList(total, limit, items);
    }
}
