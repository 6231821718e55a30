/*
 * Mutable holder for a single sign_id string, which is null until set.
 */
package app.sign.model;

public class SignRef {
  public String     sign_id;

    public String getSign_id() {
        return sign_id;
    }

    public void setSign_id(String sign_id) {
        this.sign_id = sign_id;
    }
}
