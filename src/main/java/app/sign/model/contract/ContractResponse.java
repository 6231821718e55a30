/*
 * Wraps a ContractDetail in data; the getters return the public fields as stored, so callers check
 * code before using data.
 */
package app.sign.model.contract;

/**
 * Reply envelope of /api/v1/sign/baseInfo: code 200 means success, msg is the server's text, data the payload.
 */
public class ContractResponse {
    public int code;
    public String msg;
    public ContractDetail data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public ContractDetail getData() {
        return data;
    }
}
