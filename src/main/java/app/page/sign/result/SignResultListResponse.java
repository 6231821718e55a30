/*
 * Plain holder of the seal application list reply; getData returns the SignResultPage as parsed,
 * with no defaults.
 */
package app.page.sign.result;

import app.sign.result.SignResultPage;

/**
 * Reply envelope of /api/v1/miniProgram/sealApplyList: code 200 means success, msg is the server's text, data the payload.
 */
public class SignResultListResponse {
    public int code;
    public String msg;
    public SignResultPage data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public SignResultPage getData() {
        return data;
    }
}
