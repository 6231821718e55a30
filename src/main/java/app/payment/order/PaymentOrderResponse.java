/*
 * Plain holder of the order reply; getData returns the PaymentOrderInfo as parsed, with no checks.
 */
package app.payment.order;

/**
 * Reply envelope of the payment order call: code 200 means success, msg is the server's text, data the payload.
 */
public class PaymentOrderResponse {
    public int code;
    public String msg;
    public PaymentOrderInfo data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public PaymentOrderInfo getData() {
        return data;
    }
}
