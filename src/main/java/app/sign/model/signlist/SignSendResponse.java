/*
 * No payload; the getters hand back code and msg just as the public fields hold them.
 */
package app.sign.model.signlist;

/**
 * Reply envelope of /api/v1/sign/send/contacts: code 200 means success, msg is the server's text.
 */
public class SignSendResponse {
    public int code;
    public String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
