/*
 * Runs one Alipay payment on the calling thread and reports only success or failure, with a fixed
 * message, to the host's PayCallback.
 */
package app.auth.impl;

import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;

import java.util.Map;

public class AlipayTask implements Runnable {
    public final ActivityPayHandler host;
    public final String orderInfo;
    public AlipayTask(ActivityPayHandler host, String orderInfo) {
        this.host = host;
        this.orderInfo = orderInfo;
    }
    @Override
    public void run() {
        PayTask alipay=new PayTask(host.activity);
        // payV2 waits for the whole payment flow, so this Runnable is meant to run off the main
        // thread.
        Map<String, String> result = alipay.payV2(orderInfo, true);
        result.toString();
        String resultStatus = null;
        for (String key : result.keySet()) {
            if (TextUtils.equals(key, "resultStatus")) {
                resultStatus = result.get(key);
            } else if (TextUtils.equals(key, "result") || TextUtils.equals(key, "memo")) {
                String res = result.get(key);
            }
        }
        // Only resultStatus "9000" counts as success; any other code, such as "4000", or a missing
        // status (left null) reports false with 支付失败.
        host.callback.onPayResult("9000".equals(resultStatus),"9000".equals(resultStatus)?"支付成功":"支付失败");
    }
}
