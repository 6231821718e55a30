/*
 * Keeps only code and msg, returned by the getters with no check or conversion.
 */
package app.sign.response.seal;

/**
 * Reply envelope of /api/v1/signer/send: code 200 means success, msg is the server's text.
 */
public class SealSubmitResponse {
    public int code;
    public String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
