/*
 * Nests the page of seals in data; the getters only hand back what the public fields hold, without
 * checking code.
 */
package app.seal.detail;

/**
 * Reply envelope of the seals of one sign: code 200 means success, msg is the server's text, data the payload.
 */
public class SealDetailResponse {
    public int code;
    public String msg;
    public SealDetailPage data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public SealDetailPage getData() {
        return data;
    }
}
