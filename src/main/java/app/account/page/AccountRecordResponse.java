/*
 * Plain holder of one page of account records and the status that comes with it; the getters hand
 * back the public fields as they are, with no defaults or checks.
 */
package app.account.page;

import app.model.account.record.AccountRecordPage;

/**
 * Reply envelope of /api/v1/pay/money/log/list: code 200 means success, msg is the server's text, data the payload.
 */
public class AccountRecordResponse {
    public int code;
    public String msg;
    public AccountRecordPage data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public AccountRecordPage getData() {
        return data;
    }
}
