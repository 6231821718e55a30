/*
 * Plain holder of the deal search reply; getData returns the SignOverview as parsed, and the
 * getters add no defaults.
 */
package app.model.sign.search;

import app.sign.status2.SignOverview;

/**
 * Reply envelope of /api/v1/miniProgram/searchSign: code 200 means success, msg is the server's text, data the payload.
 */
public class SignSearchResponse {
    public int code;
    public String msg;
    public SignOverview data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public SignOverview getData() {
        return data;
    }
}
