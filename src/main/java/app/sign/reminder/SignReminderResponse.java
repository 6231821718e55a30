/*
 * Carries no payload; callers read code and msg back through the getters exactly as set.
 */
package app.sign.reminder;

/**
 * Reply envelope of the remind/expiry call: code 200 means success, msg is the server's text.
 */
public class SignReminderResponse {
    public int code;
    public String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
