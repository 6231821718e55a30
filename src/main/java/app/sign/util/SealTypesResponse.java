/*
 * Wraps SealTypes, so the list is reached as getData().getTypes(); the getters return the public
 * fields unchanged.
 */
package app.sign.util;

/**
 * Reply envelope of /api/v1/seal/types: code 200 means success, msg is the server's text, data the payload.
 */
public class SealTypesResponse {
    public int code;
    public String msg;
    public SealTypes data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public SealTypes getData() {
        return data;
    }
}
