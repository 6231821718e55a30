/*
 * Plain holder of the payment message reply; getData returns the PaymentPage as parsed, with no
 * checks.
 */
package app.page.payment;

/**
 * Reply envelope of /api/v1/miniProgram/message/pay: code 200 means success, msg is the server's text, data the payload.
 */
public class PaymentResponse {
    public int code;
    public String msg;
    public PaymentPage data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public PaymentPage getData() {
        return data;
    }
}
