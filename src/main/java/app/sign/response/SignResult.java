/*
 * Mutable holder for a msg string and a list of sign_id strings; the list starts null and is
 * stored by reference.
 */
package app.sign.response;

import java.util.List;

public class SignResult {
    public String msg;
    public List<String> sign_ids;

    public String getMsg() {
        return msg;
    }

    public List<String> getSign_ids() {
        return sign_ids;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setSign_ids(List<String> sign_ids) {
        this.sign_ids = sign_ids;
    }
}
