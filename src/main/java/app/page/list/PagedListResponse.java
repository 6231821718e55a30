/*
 * Plain holder of the account notice reply; getData returns the PagedList as parsed, with no
 * checks.
 */
package app.page.list;

/**
 * Reply envelope of /api/v1/miniProgram/message/account: code 200 means success, msg is the server's text, data the payload.
 */
public class PagedListResponse {
    public int code;
    public String msg;
    public PagedList data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public PagedList getData() {
        return data;
    }
}
