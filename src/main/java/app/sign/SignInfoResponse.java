/*
 * Holds no payload, so a caller tells outcomes apart only by reading code through its getter.
 */
package app.sign;

/**
 * Reply envelope of the sign status check (800002/800003: expired): code 200 means success, msg is the server's text.
 */
public class SignInfoResponse {
    public int code;
    public String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
