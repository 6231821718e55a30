/*
 * Has no data field, so a result is known only from code and msg.
 */
package app.sign.request;

/**
 * Reply envelope of /api/v1/message/type/read: code 200 means success, msg is the server's text.
 */
public class MessageReadResponse {
    public int code;
    public String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
