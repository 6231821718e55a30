/*
 * Plain holder filled from the reply; the getters return its fields as they are, with no checks or
 * defaults.
 */
package app.account.fund;

/**
 * Reply envelope of the top-up options call: code 200 means success, msg is the server's text, data the payload.
 */
public class FundResponse {
    public int code;
    public String msg;
    public FundConfig data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public FundConfig getData() {
        return data;
    }
}
