/*
 * Plain holder with status fields only, because this reply carries no data payload.
 */
package app.model.device;

/**
 * Reply envelope of /api/v1/sms/login: code 200 means success, msg is the server's text.
 */
public class SmsLoginResponse {
    public int code;
    public String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
