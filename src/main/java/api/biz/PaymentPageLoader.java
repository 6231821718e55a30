/*
 * Loads one page of payment entries as ActionItem rows for a ListView. Each entry keeps its title
 * and creation time, and an entry that carries a payment order also gets a ContactPerson with
 * product name, money, type and pay time. buildRequest shifts the page by one. parseResponse fills
 * items, total and limit only for a 200 reply, and handleResult forwards them to showList without
 * checking success.
 */
package api.biz;

import api.core.ApiContract;
import api.model.ActionItem;
import api.model.ListItem;
import api.model.ContactPerson;
import app.http.HttpResponse;
import app.page.PagingInfo;
import app.page.payment.PaymentItem;
import app.page.payment.PaymentOrder;
import app.page.payment.PaymentQuery;
import app.page.payment.PaymentResponse;
import app.view.callback.ListView;

import java.util.ArrayList;

public final class PaymentPageLoader implements ApiContract {

    public final int page;
    public final ListView callback;
    public ArrayList<ListItem> items;
    public int limit;
    public int total;

    public PaymentPageLoader(int page, ListView callback){
        this.page = page;
        this.callback = callback;
    }
    @Override
    public Object buildRequest() {
        PaymentQuery request = new PaymentQuery();
        // Shifted by one: page 0 is sent as 1 and page 4 as 5.
        request.setPage(page + 1);
        return request;
    }

    @Override
    public void parseResponse(HttpResponse response, Object result) {
        PaymentResponse reply = (PaymentResponse) result;
        response.success = reply.getCode() == 200;
        response.message = reply.getMsg();
        if (response.success) {
            items = new ArrayList<>();
            for (PaymentItem item : reply.getData().getList()) {
                // 统一的消息模型
                ActionItem messageItem = new ActionItem();
                messageItem.title = item.getTitle();
                messageItem.time = item.getCreated_time();
                // Only items with a payment order get a ContactPerson; for others,
                // messageItem.payment is left untouched.
                if (item.getPayment() != null) {
                    ContactPerson record = new ContactPerson();
                    // The record is attached before its fields are set; the assignments below fill
                    // the same object that messageItem.payment points to.
                    messageItem.payment = record;
                    PaymentOrder payment = item.getPayment();
                    record.productName = payment.getProduct_name();
                    // money and type are copied as returned, with no formatting or conversion.
                    record.money = payment.getMoney();
                    record.type = payment.getType();
                    record.payTime = payment.getPay_time();
                }
                // 添加到消息集合
                if (items != null) {
                    items.add(messageItem);
                }
            }
            PagingInfo paging = reply.getData().getPage();
            total = paging.getTotal();
            limit = paging.getLimit();
        }
    }

    @Override
    public void handleResult(boolean success, String message) {
        // When no 200 reply was parsed, showList gets null items and a total and limit of 0.
        callback.showList(total, limit, items);
    }
}
