/*
 * No payload field; code and msg sit in public fields that the getters read back unchanged.
 */
package app.sign.response;

/**
 * Reply envelope of the cancel/refuse call: code 200 means success, msg is the server's text.
 */
public class SignCancelResponse {
    public int code;
    public String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
