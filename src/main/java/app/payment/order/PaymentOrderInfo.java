/*
 * Plain holder of one created order; the getters return each field unchanged. Every value is text,
 * timestamp included, so each one can be passed on without conversion.
 */
package app.payment.order;

/**
 * A created payment order: the WeChat Pay parameters, or in uri the Alipay order string.
 */
public class PaymentOrderInfo {
    public String partnerid;
    public String prepay_id;
    public String nonce;
    public String signType;
    public String sign;
    public String timestamp;
    public String uri;

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepay_id() {
        return prepay_id;
    }

    public String getNonce() {
        return nonce;
    }

    public String getSignType() {
        return signType;
    }

    public String getSign() {
        return sign;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getUri() {
        return uri;
    }
}
