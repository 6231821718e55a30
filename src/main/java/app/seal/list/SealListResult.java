/*
 * Wraps a SealListResponse in data; the getters return the public fields unchanged, so callers
 * must test code first.
 */
package app.seal.list;

/**
 * Reply envelope of the seal list: code 200 means success, msg is the server's text, data the payload.
 */
public class SealListResult {
    public int code;
    public String msg;
    public SealListResponse data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public SealListResponse getData() {
        return data;
    }
}
