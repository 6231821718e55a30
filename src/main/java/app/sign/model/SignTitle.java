/*
 * Mutable holder pairing a sign_id with a title; both public fields start null and the accessors
 * add no checks.
 */
package app.sign.model;

public class SignTitle {
  public String     sign_id;
  public String     title;

    public String getSign_id() {
        return sign_id;
    }

    public String getTitle() {
        return title;
    }
    public void setSign_id(String sign_id) {
        this.sign_id = sign_id;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
