/*
 * Its payload is a list of SignIdentity entries; getData returns the stored list itself, so
 * changes made through it show in this object.
 */
package app.sign.model.identity;

import java.util.List;

/**
 * Reply envelope of the sign identity call: code 200 means success, msg is the server's text, data the payload.
 */
public class SignIdentityResponse {
    public int code;
    public String msg;
    public List<SignIdentity> data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<SignIdentity> getData() {
        return data;
    }
}
