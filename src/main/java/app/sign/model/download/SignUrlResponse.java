/*
 * Wraps a SignUrlData, so the address is reached as getData().getUrl(); the getters return the
 * public fields as set and check nothing.
 */
package app.sign.model.download;

/**
 * Reply envelope of /api/v1/mini/download/sign/url: code 200 means success, msg is the server's text, data the payload.
 */
public class SignUrlResponse {
    public int code;
    public String msg;
    public SignUrlData data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public SignUrlData getData() {
        return data;
    }
}
