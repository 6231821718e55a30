/*
 * Plain holder of the verification status reply; the getters return the parsed fields unchanged,
 * with no defaults or checks.
 */
package app.model.certify.data;

import app.model.certify.CertifyResult;

/**
 * Reply envelope of /api/v1/validation/user/alipay/check: code 200 means success, msg is the server's text, data the payload.
 */
public class CertifyStatusResponse {
    public int code;
    public String msg;
    public CertifyResult data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public CertifyResult getData() {
        return data;
    }
}
