/*
 * Carries its six values only as public string fields, timestamp included, with no methods or
 * checks.
 */
package app.sdk.platform.auth.model;

/**
 * The WeChat Pay parameters of a created order.
 */
public class PayResult {
    public String partnerId;
    public String prepayId;
    public String nonceStr;
    public String signType;
    public String sign;
    public String timeStamp;
}
