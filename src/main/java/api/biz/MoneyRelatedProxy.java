package api.biz;

import android.app.Activity;

import androidx.appcompat.app.AppCompatActivity;

import api.core.RequestBuilder;
import app.account.fund.FundResponse;
import app.api.request.PageRequest;
import app.auth.callback.PayCallback;
import app.payment.order.PaymentOrderResponse;
import app.view.callback.ListView;
import app.view.callback.ViewLifecycleBinder;

/**
 * Holds a lifecycle binder for the given activity and a fresh page request helper.
 */
public final class MoneyRelatedProxy {
    public final ViewLifecycleBinder lifecycleBinder;
    public final PageRequest requestHelper=new PageRequest();
    public MoneyRelatedProxy(AppCompatActivity activity) {
        lifecycleBinder = new ViewLifecycleBinder(activity);
    }

    /**
     * Loads the top-up amounts of a personal account (user_type "user"; the caller passes no
     * company flag). useGet is set, so the call goes out as GET.
     */
    public final void fixedAmount(ListView listView) {
        RequestBuilder builder = new RequestBuilder();
        builder.apiName = "/api/v1/pay/fixed/amount";
        builder.contentType = "application/json";
        builder.useGet = true;
        builder.callback = lifecycleBinder;
        builder.uiOperator = new FixedAmountRequest(false, listView);
        builder.responseClass = FundResponse.class;
        requestHelper.sendRequest(builder);
    }

    /**
     * Creates a personal top-up order of amount; PayRequest then starts WeChat Pay through
     * callback.onResult or Alipay on a new thread.
     */
    public final void fixedPay(boolean isWx, float amount, PayCallback callback, Activity activity) {
        RequestBuilder builder = new RequestBuilder();
        builder.apiName = "/api/v1/pay/order/create";
        builder.contentType = "application/json";
        builder.callback = lifecycleBinder;
        builder.uiOperator = new PayRequest(false, isWx, amount, callback, activity);
        builder.responseClass = PaymentOrderResponse.class;
        requestHelper.sendRequest(builder);
    }
}
