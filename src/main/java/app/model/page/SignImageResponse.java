/*
 * Plain holder of the document-to-image reply; getData returns the PageResult as parsed, with no
 * checks.
 */
package app.model.page;

/**
 * Reply envelope of /api/v1/file/downloaddocutoimage: code 200 means success, msg is the server's text, data the payload.
 */
public class SignImageResponse {
    public int code;
    public String msg;
    public PageResult data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public PageResult getData() {
        return data;
    }
}
