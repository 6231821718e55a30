/*
 * Mutable holder for the imgbase64, signatory, sign_id and sort strings and a list of SealPosition
 * entries. The accessors pass values through with no checks, and the list is stored by reference.
 */
package app.sign.model.seal;

import java.util.List;

public class SealRequest {
    public String imgbase64;
    public String signatory;
    public String sign_id;
    /**
     * Kept as a String, so ordering by it is textual unless the reader parses it: as text, "10"
     * sorts before "2".
     */
    public String sort;
    public List<SealPosition> positions;

    public String getImgbase64() {
        return imgbase64;
    }

    public List<SealPosition> getPositions() {
        return positions;
    }

    public String getSign_id() {
        return sign_id;
    }

    public String getSignatory() {
        return signatory;
    }

    public String getSort() {
        return sort;
    }

    public void setImgbase64(String imgbase64) {
        this.imgbase64 = imgbase64;
    }

    public void setPositions(List<SealPosition> positions) {
        this.positions = positions;
    }

    public void setSign_id(String sign_id) {
        this.sign_id = sign_id;
    }

    public void setSignatory(String signatory) {
        this.signatory = signatory;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }
}
