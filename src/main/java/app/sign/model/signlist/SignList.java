/*
 * Mutable holder of a sign_id and a list of SignerItem entries; the list starts null, and setList
 * stores the given reference as is.
 */
package app.sign.model.signlist;

import java.util.List;

public class SignList {
 public List<SignerItem>   list;
 public String                sign_id;

    public List<SignerItem> getList() {
        return list;
    }

    public String getSign_id() {
        return sign_id;
    }

    public void setList(List<SignerItem> list) {
        this.list = list;
    }


    public void setSign_id(String sign_id) {
        this.sign_id = sign_id;
    }
}
