// Stands in for the Alipay SDK's PayTask (billing), which no registry serves.
// A plain stand-in: it always answers unpaid, as when the user cancels, unless a test's own
// call to answerPaidForTest(true) says otherwise.
package com.alipay.sdk.app;

import android.app.Activity;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    private static volatile boolean answerPaid;

    public PayTask(Activity activity) {
    }

    /** For tests only: makes payV2 answer paid ("9000") while set. */
    public static void answerPaidForTest(boolean paid) {
        answerPaid = paid;
    }

    /**
     * Returns a fixed map without showing any payment screen, unlike the real payV2, which carries
     * out the payment.
     */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        if (answerPaid) {
            result.put("resultStatus", "9000");
            result.put("memo", "");
            result.put("result", "{\"order_info\":" + JSONObject.quote(orderInfo == null ? "" : orderInfo) + "}");
        } else {
            result.put("resultStatus", "6001");
            result.put("memo", "用户取消");
            result.put("result", "");
        }
        return result;
    }
}
