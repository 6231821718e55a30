/*
 * Plain holder of the deal record list reply; its getters hand back the public fields unchanged
 * and add no checks, so callers see exactly what was parsed.
 */
package app.data.sign.record;

import app.model.sign.record.SignRecordResult;

/**
 * Reply envelope of /api/v1/sign/manage/app/index/list: code 200 means success, msg is the server's text, data the payload.
 */
public class SignRecordResponse {
    public int code;
    public String msg;
    public SignRecordResult data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public SignRecordResult getData() {
        return data;
    }
}
