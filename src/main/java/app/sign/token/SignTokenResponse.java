/*
 * Its payload is a list of strings; getData returns that stored list itself, not a copy, so edits
 * through it reach this object.
 */
package app.sign.token;

import java.util.List;

/**
 * Reply envelope of /api/v1/login/free/into: code 200 means success, msg is the server's text, data the payload.
 */
public class SignTokenResponse {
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
