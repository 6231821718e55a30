/*
 * Pairs a signature string with a list of sign_id strings; setSign_ids keeps the given list
 * reference, so later edits to that list show here.
 */
package app.sign.token;

import java.util.List;

public class SignToken {
    public List<String> sign_ids;
    public String signature;

    public List<String> getSign_ids() {
        return sign_ids;
    }

    public String getSignature() {
        return signature;
    }

    public void setSign_ids(List<String> sign_ids) {
        this.sign_ids = sign_ids;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }
}
