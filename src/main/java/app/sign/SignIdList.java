/*
 * Holds a list of sign_id strings. The list is null until it is set.
 */
package app.sign;

import java.util.List;

public class SignIdList {
    public List<String> sign_ids;

    public List<String> getSign_ids() {
        return sign_ids;
    }

    public void setSign_ids(List<String> sign_ids) {
        this.sign_ids = sign_ids;
    }
}
