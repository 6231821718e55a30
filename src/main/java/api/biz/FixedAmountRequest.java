package api.biz;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

import api.core.ApiContract;
import api.model.ListItem;
import api.model.PageState;
import app.account.fund.CustomFundItem;
import app.account.fund.FundConfig;
import app.account.fund.FundItem;
import app.account.fund.FundResponse;
import app.http.GetRequest;
import app.http.HttpResponse;
import app.view.callback.ListView;

/**
 * Loads top-up options: fixed amounts, plus one custom-entry row when the server sends one.
 */
public final class FixedAmountRequest implements ApiContract {
    public final boolean company;
    public ArrayList<ListItem> items;
    public final ListView listView;

    @Override
    public Object buildRequest() {
        GetRequest request = new GetRequest();
        request.queryParams.put("user_type", company ? "company" : "user");
        return request;
    }

    @Override
    public void handleResult(boolean b, String message) {
        if (message == null) {
            Intrinsics.checkNotNullParameter(message, "message");
            throw null;
        }
        // items stays null until a successful parse, so any failure shows the message instead.
        ArrayList<ListItem> arrayList = items;
        if (arrayList != null) {
            // Total and page size are both the list length, e.g. three fixed items plus a custom
            // row gives showList(4, 4, ...).
            listView.showList(arrayList.size(), arrayList.size(), arrayList);
        } else {
            listView.showMessage(message);
        }
    }

    @Override
    public void parseResponse(HttpResponse probe, Object result) {
        FundResponse responseOption = (FundResponse) result;
        if (responseOption == null) {
            Intrinsics.checkNotNullParameter(responseOption, "result");
            throw null;
        }
        probe.success = responseOption.getCode() == 200;
        probe.message = responseOption.getMsg();
        // Only on code 200 is a fresh list built; data and its fixed list must then be non-null.
        if (probe.success) {
            items = new ArrayList<>();
            FundConfig inflaterConfig = responseOption.getData();
            Intrinsics.checkNotNullExpressionValue(inflaterConfig, "result.data");
            for (FundItem fundItem : inflaterConfig.getFixed()) {
                PageState pageState = new PageState();
                Intrinsics.checkNotNullExpressionValue(fundItem, "item");
                pageState.hasMore = false;
                pageState.loading = false;
                // page holds the amount and total the bonus; loading false marks a fixed row.
                pageState.page = fundItem.getMoney();
                pageState.total = fundItem.getGive_money();
                ArrayList<ListItem> arrayList = items;
                if (arrayList != null) {
                    arrayList.add(pageState);
                }
            }
            FundConfig config = responseOption.getData();
            Intrinsics.checkNotNullExpressionValue(config, "result.data");
            // The custom row is appended last, marked by loading true and carrying the custom
            // list.
            if (config.getCustom() != null) {
                PageState pageState2 = new PageState();

                FundConfig config2 = responseOption.getData();
                Intrinsics.checkNotNullExpressionValue(config2, "result.data");
                List<CustomFundItem> custom = config2.getCustom();
                Intrinsics.checkNotNullExpressionValue(custom, "result.data.custom");
                pageState2.hasMore = false;
                pageState2.loading = true;
                pageState2.items = custom;
                ArrayList<ListItem> arrayList2 = items;
                if (arrayList2 != null) {
                    arrayList2.add(pageState2);
                }
                FundConfig data = responseOption.getData();
                Intrinsics.checkNotNullExpressionValue(data, "result.data");
                // Clears custom on the response after copying it, so the list reference lives only
                // in the row.
                data.setCustom(null);
            }
        }
    }

    public FixedAmountRequest(boolean z, ListView listView2) {
        company = z;
        listView = listView2;
    }
}
