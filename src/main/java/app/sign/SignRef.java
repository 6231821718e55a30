/*
 * Same shape as SignInfo: one sign_id string, null until set.
 */
package app.sign;

public class SignRef {
    public String sign_id;

    public String getSign_id() {
        return sign_id;
    }

    public void setSign_id(String sign_id) {
        this.sign_id = sign_id;
    }
}
