/*
 * Wraps a SealRef; the getters only return the public fields, leaving the check on code to the
 * caller.
 */
package app.seal.ref;

/**
 * Reply envelope of /api/v1/seal/add: code 200 means success, msg is the server's text, data the payload.
 */
public class SealRefResponse {
    public int code;
    public String msg;
    public SealRef data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public SealRef getData() {
        return data;
    }
}
