/*
 * Only code and msg, held in public fields and returned unchanged by the getters.
 */
package app.sign.model.seal;

/**
 * Reply envelope of /api/v1/sign/send: code 200 means success, msg is the server's text.
 */
public class SealSaveResponse {
    public int code;
    public String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
