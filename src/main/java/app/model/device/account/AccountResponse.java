/*
 * Plain holder of the account detail reply; getData gives the AccountInfo as parsed, and the
 * getters add no checks.
 */
package app.model.device.account;

import app.model.account.AccountInfo;

/**
 * Reply envelope of /api/v1/index/detail: code 200 means success, msg is the server's text, data the payload.
 */
public class AccountResponse {
    public int code;
    public String msg;
    public AccountInfo data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public AccountInfo getData() {
        return data;
    }
}
