/*
 * Creates a payment order for a recharge amount and then starts the client-side payment for it.
 * buildRequest sends the order. parseResponse keeps the order data in payInfo only on code 200.
 * handleResult then does one of three things: it reports failure, hands the order parameters to
 * the callback when isWechatPay is set, or starts AlipayTask on a new thread with the order URI.
 * The outcome depends on payInfo, not on the success flag.
 */
package api.biz;

import kotlin.jvm.internal.Intrinsics;

import android.app.Activity;

import api.core.ApiContract;
import app.auth.callback.PayCallback;
import app.auth.impl.ActivityPayHandler;
import app.auth.impl.AlipayTask;
import app.sdk.platform.auth.model.PayResult;
import app.http.HttpResponse;
import app.payment.order.PaymentOrder;
import app.payment.order.PaymentOrderInfo;
import app.payment.order.PaymentOrderResponse;

public final class PayRequest implements ApiContract {
    public final float amount;
    public final Activity activity;
    public final PayCallback callback;
    public final boolean isCompany;
    public final boolean isWechatPay;
    public PaymentOrderInfo payInfo;

    @Override
    public Object buildRequest() {
        PaymentOrder request = new PaymentOrder();
        request.setItem_id(isCompany ? "company" : "user");
        request.setIs_app("1");
        // method is "1" when isWechatPay is true and "2" otherwise; is_app is always "1".
        request.setMethod(isWechatPay ? "1" : "2");
        // The float is sent as its Java text form, so 100f goes out as "100.0" and 9.9f as "9.9".
        request.setMoney(String.valueOf(amount));
        return request;
    }

    @Override
    public void handleResult(boolean success, String message) {
        if (message == null) {
            Intrinsics.checkNotNullParameter(message, "message");
            throw null;
        }
        PaymentOrderInfo info = payInfo;
        // No order data means the order call failed or was never parsed, so the server message
        // goes back as a failed payment.
        if (info == null) {
            callback.onPayResult(false, message);
        } else if (isWechatPay) {
            PayResult params = new PayResult();
            params.partnerId = info.getPartnerid();
            params.prepayId = info.getPrepay_id();
            params.nonceStr = info.getNonce();
            params.signType = info.getSignType();
            params.sign = info.getSign();
            params.timeStamp = info.getTimestamp();
            callback.onResult(params);
        } else {
            // Runs off the calling thread; the ActivityPayHandler is built from the activity and
            // the callback and is handed to the task.
            new Thread(new AlipayTask(new ActivityPayHandler(activity, callback), info.getUri())).start();
        }
    }

    @Override
    public void parseResponse(HttpResponse response, Object result) {
        PaymentOrderResponse paymentOrderResult = (PaymentOrderResponse) result;
        if (paymentOrderResult == null) {
            Intrinsics.checkNotNullParameter(paymentOrderResult, "result");
            throw null;
        }
        response.success = paymentOrderResult.getCode() == 200;
        response.message = paymentOrderResult.getMsg();
        if (response.success) {
            payInfo = paymentOrderResult.getData();
        }
    }

    public PayRequest(boolean isCompany, boolean isWechatPay, float amount, PayCallback callback, Activity activity) {
        this.isCompany = isCompany;
        this.isWechatPay = isWechatPay;
        this.amount = amount;
        this.callback = callback;
        this.activity = activity;
    }
}
