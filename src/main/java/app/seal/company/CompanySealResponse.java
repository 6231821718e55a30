/*
 * Keeps the reply in public fields; the getters only read them back, so callers test code
 * themselves.
 */
package app.seal.company;

/**
 * Reply envelope of /api/v1/seal/invalid: code 200 means success, msg is the server's text.
 */
public class CompanySealResponse {
    public int code;
    public String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
