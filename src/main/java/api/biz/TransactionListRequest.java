/*
 * Loads one page of account transaction records of a given type and shows them in a ListView.
 * buildRequest sends type, page and limit. On code 200, parseResponse keeps the server's total and
 * page limit and replaces transactions with one LinkItem per record. handleResult shows the list
 * whenever it holds any row and otherwise shows the message.
 */
package api.biz;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

import api.core.ApiContract;
import api.model.LinkItem;
import api.model.ListItem;
import app.model.account.record.AccountQuery;
import app.model.account.record.AccountRecord;
import app.model.account.record.AccountRecordPage;
import app.account.page.AccountRecordResponse;
import app.account.page.PageInfo;
import app.http.HttpResponse;
import app.view.callback.ListView;

public final class TransactionListRequest implements ApiContract {
    public final String transactionType;

    public final int pageIndex;
    public final int pageLimit;

    public final ListView listView;

    public int totalCount;
    public int pageSize;

    /**
     * Starts as an empty list from the constructor, so handleResult can call isEmpty even when
     * parsing never stored a page.
     */
    public ArrayList<ListItem> transactions;

    @Override
    public Object buildRequest() {
        AccountQuery accountQuery = new AccountQuery();
        accountQuery.setType(transactionType);
        // The page index is zero-based here and one-based on the wire: pageIndex 0 is sent as
        // page_index 1.
        accountQuery.setPage_index(pageIndex + 1);
        accountQuery.setLimit(pageLimit);

        return accountQuery;
    }

    @Override
    public void handleResult(boolean success, String message) {
        if (message != null) {
            // The success flag is not read, and an empty page after a successful reply also shows
            // the message.
            if (!transactions.isEmpty()) {
                // totalCount and pageSize come from the reply's page block, not from pageLimit.
                listView.showList(totalCount, pageSize, transactions);
            } else {
                listView.showMessage(message);
            }
            return;
        }
        Intrinsics.checkNotNullParameter(message, "message");
        throw null;
    }

    @Override
    public void parseResponse(HttpResponse response, Object result) {
        AccountRecordResponse recordResponse = (AccountRecordResponse) result;
        if (recordResponse == null) {
            Intrinsics.checkNotNullParameter(recordResponse, "result");
            throw null;
        }
        response.success = recordResponse.getCode() == 200;
        response.message = recordResponse.getMsg();
        if (response.success) {
            AccountRecordPage data = recordResponse.getData();
            Intrinsics.checkNotNullExpressionValue(data, "result.data");
            PageInfo page = data.getPage();
            Intrinsics.checkNotNullExpressionValue(page, "result.data.page");
            totalCount = page.getTotal();
            // A reply with total 45 and limit 20 gives showList(45, 20, rows) for the page just
            // loaded.
            pageSize = page.getLimit();
            transactions = new ArrayList<>();
            for (AccountRecord info : data.getList()) {
                LinkItem item = new LinkItem();
                Intrinsics.checkNotNullExpressionValue(info, "info");
                item.title = info.getTitle();
                item.type = info.getType();
                item.money = info.getMoney();
                item.balance = info.getBalance();
                item.createdTime = info.getCreated_time();
                transactions.add(item);
            }
        }
    }

    public TransactionListRequest(String transactionType, int pageIndex, int pageLimit, ListView listView) {
        this.transactionType = transactionType;
        this.pageIndex = pageIndex;
        this.pageLimit = pageLimit;
        this.listView = listView;
        transactions = new ArrayList<>();
    }
}
