/*
 * Plain holder of the direct phone login reply, which carries the same TokenData as the other
 * login and refresh replies.
 */
package app.model.device;

/**
 * Reply envelope of /api/v1/login/direct/phone: code 200 means success, msg is the server's text, data the payload.
 */
public class TokenLoginResponse {
    public int code;
    public String msg;
    public TokenData data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public TokenData getData() {
        return data;
    }
}
