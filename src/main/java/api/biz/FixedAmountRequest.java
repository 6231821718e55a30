/*
 * Fetches the recharge amount choices for a company or a personal account and turns them into list
 * rows for a ListView. buildRequest sends a GET with user_type set to company or user. On code
 * 200, parseResponse builds items: one PageState per fixed amount, then one trailing row for the
 * custom tiers. handleResult reads items afterwards, so it relies on parseResponse having run.
 * When items is still null, as after a failed response, only the message is shown.
 */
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

public final class FixedAmountRequest implements ApiContract {
    public final boolean company;
    /**
     * Stays null until a successful parse; handleResult uses that null to choose between showing
     * the list and showing the message.
     */
    public ArrayList<ListItem> items;
    public final ListView listView;

    @Override
    public Object buildRequest() {
        GetRequest request = new GetRequest();
        request.queryParams.put("user_type", company ? "company" : "user");
        return request;
    }

    @Override
    public void handleResult(boolean success, String message) {
        // A null message throws from the Kotlin null check before anything is shown.
        if (message == null) {
            Intrinsics.checkNotNullParameter(message, "message");
            throw null;
        }
        if (items != null) {
            // Total and page size are both the row count, so the whole list is one page: three
            // fixed amounts plus a custom row give showList(4, 4, items).
            listView.showList(items.size(), items.size(), items);
        } else {
            listView.showMessage(message);
        }
    }

    @Override
    public void parseResponse(HttpResponse response, Object result) {
        FundResponse fundResponse = (FundResponse) result;
        if (fundResponse == null) {
            Intrinsics.checkNotNullParameter(fundResponse, "result");
            throw null;
        }
        response.success = fundResponse.getCode() == 200;
        response.message = fundResponse.getMsg();
        if (response.success) {
            items = new ArrayList<>();
            FundConfig config = fundResponse.getData();
            Intrinsics.checkNotNullExpressionValue(config, "result.data");
            for (FundItem fundItem : config.getFixed()) {
                PageState entry = new PageState();
                Intrinsics.checkNotNullExpressionValue(fundItem, "item");
                entry.selected = false;
                entry.custom = false;
                // custom false marks a fixed row.
                entry.money = fundItem.getMoney();
                entry.giveMoney = fundItem.getGive_money();
                if (items != null) {
                    items.add(entry);
                }
            }
            // The custom row is appended last, marked by custom true and carrying the custom
            // list.
            if (config.getCustom() != null) {
                PageState customEntry = new PageState();

                List<CustomFundItem> custom = config.getCustom();
                Intrinsics.checkNotNullExpressionValue(custom, "result.data.custom");
                customEntry.selected = false;
                customEntry.custom = true;
                customEntry.tiers = custom;
                if (items != null) {
                    items.add(customEntry);
                }
                // Clears the custom list from the response data once customEntry.tiers holds it.
                config.setCustom(null);
            }
        }
    }

    public FixedAmountRequest(boolean company, ListView listView) {
        this.company = company;
        this.listView = listView;
    }
}
