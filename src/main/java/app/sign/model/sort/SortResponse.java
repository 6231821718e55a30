/*
 * Only code and msg are kept, each returned unchanged by its getter.
 */
package app.sign.model.sort;

/**
 * Reply envelope of the sort flag call: code 200 means success, msg is the server's text.
 */
public class SortResponse {
    public int code;
    public String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
