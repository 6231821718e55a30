/*
 * Plain holder shared by the message list and search replies; getData returns the NoticePage as
 * parsed.
 */
package app.page.notice;

/**
 * Reply envelope of /api/v1/miniProgram/message and /api/v1/miniProgram/message/search: code 200 means success, msg is the server's text, data the payload.
 */
public class NoticeResponse {
    public int code;
    public String msg;
    public NoticePage data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public NoticePage getData() {
        return data;
    }
}
