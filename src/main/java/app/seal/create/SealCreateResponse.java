/*
 * The public fields are set from outside and the getters return them as stored; nothing checks
 * code before data is read.
 */
package app.seal.create;

/**
 * Reply envelope of /api/v1/seal/create: code 200 means success, msg is the server's text, data the payload.
 */
public class SealCreateResponse {
    public int code;
    public String msg;
    public SealCreateData data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public SealCreateData getData() {
        return data;
    }
}
