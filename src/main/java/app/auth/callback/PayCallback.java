package app.auth.callback;

import app.sdk.platform.auth.model.PayResult;

/**
 * Receives payment outcomes. AlipayTask reports through onPayResult only.
 */
public interface PayCallback {
    /**
     * 支付宝结果
     * @param success
     * @param msg
     */
    void onPayResult(boolean success, String msg);

    /**
     * 支付结果对象
     * @param result
     */
    void onResult(PayResult result);
}
