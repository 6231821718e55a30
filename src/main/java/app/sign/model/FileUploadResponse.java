/*
 * Its payload is a bare string rather than an object; the getters return the public fields
 * unchanged and check nothing.
 */
package app.sign.model;

/**
 * Reply envelope of /api/v1/sign/adddocu and the sign images call: code 200 means success, msg is the server's text, data the payload.
 */
public class FileUploadResponse {
    public int code;
    public String msg;
    public String data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getData() {
        return data;
    }
}
