/*
 * Wraps a SealDealStatus; the getters read the public fields back as stored and never compare code
 * with 200.
 */
package app.seal.permission;

/**
 * Reply envelope of /api/v1/seal/apply/deal: code 200 means success, msg is the server's text, data the payload.
 */
public class SealResponse {
    public int code;
    public String msg;
    public SealDealStatus data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public SealDealStatus getData() {
        return data;
    }
}
