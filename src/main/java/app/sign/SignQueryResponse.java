/*
 * Carries code and msg alone in public fields, which the getters return unchanged.
 */
package app.sign;

/**
 * Reply envelope of the sign query: code 200 means success, msg is the server's text.
 */
public class SignQueryResponse {
    public int code;
    public String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
