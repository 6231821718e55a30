/*
 * Has the same six string fields as PayResult, held publicly with no methods, conversion or
 * checks.
 */
package app.wechat.sdk.core.model;

/**
 * A WeChat payment order as the server made it, handed to the WeChat app by WXPayEntryActivity.
 */
public final class OrderInfo {
    public String partnerId;
    public String prepayId;
    public String nonceStr;
    public String signType;
    public String sign;
    public String timeStamp;
}
