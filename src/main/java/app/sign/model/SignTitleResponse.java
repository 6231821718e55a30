/*
 * No payload field exists, so success is judged from code alone, read through its getter.
 */
package app.sign.model;

/**
 * Reply envelope of /api/v1/sign/settitle: code 200 means success, msg is the server's text.
 */
public class SignTitleResponse {
    public int code;
    public String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
