/*
 * Plain holder of the upload reply; getData returns its list of strings as parsed, not a copy.
 */
package app.model.doc;

import java.util.List;

/**
 * Reply envelope of the deal images upload: code 200 means success, msg is the server's text, data the payload.
 */
public class SignDocResponse {
    public int code;
    public String msg;
    public List<String> data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<String> getData() {
        return data;
    }
}
