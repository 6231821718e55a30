/*
 * Holds a single sign_id string, null until setSign_id is called.
 */
package app.sign;

public class SignInfo {
    public String sign_id;

    public String getSign_id() {
        return sign_id;
    }

    public void setSign_id(String sign_id) {
        this.sign_id = sign_id;
    }
}
