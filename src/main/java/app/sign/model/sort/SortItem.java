/*
 * Mutable holder pairing a sign_id with a sort value kept as text, so numeric order needs parsing
 * by the reader.
 */
package app.sign.model.sort;

public class SortItem {
    public  String    sign_id;
    public  String    sort;

    public String getSign_id() {
        return sign_id;
    }

    public String getSort() {
        return sort;
    }

    public void setSign_id(String sign_id) {
        this.sign_id = sign_id;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }
}
