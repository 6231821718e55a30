/*
 * Holds one sign_id string, null until set, with a getter and setter.
 */
package app.seal.detail;

public class SealSignRef {
    public String sign_id;

    public String getSign_id() {
        return sign_id;
    }

    public void setSign_id(String sign_id) {
        this.sign_id = sign_id;
    }
}
