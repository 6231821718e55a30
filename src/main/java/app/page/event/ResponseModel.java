/*
 * Plain holder of the friend message reply; getData returns the EventPage as parsed, with no
 * checks.
 */
package app.page.event;

/**
 * Reply envelope of /api/v1/miniProgram/message/friend: code 200 means success, msg is the server's text, data the payload.
 */
public class ResponseModel {
    public int code;
    public String msg;
    public EventPage data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public EventPage getData() {
        return data;
    }
}
