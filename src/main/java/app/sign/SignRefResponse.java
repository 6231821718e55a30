/*
 * Only code and msg are kept; the getters return the public fields as they were set.
 */
package app.sign;

/**
 * Reply envelope of the sign action by id: code 200 means success, msg is the server's text.
 */
public class SignRefResponse {
    public int code;
    public String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
