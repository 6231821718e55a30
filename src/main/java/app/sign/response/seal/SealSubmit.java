/*
 * Mutable holder for an imgbase64 string, a sign_id, an address string and a list of
 * SealPositionResponse entries. The fields are public and start null, and setPositions stores the
 * given list reference without copying.
 */
package app.sign.response.seal;

import java.util.List;

public class SealSubmit {
    public  String                         imgbase64;
    public  String                         sign_id;
    public  List<SealPositionResponse>     positions;
    /**
     * Held as free text with no format check.
     */
    public  String                         address;

    public String getAddress() {
        return address;
    }

    public String getImgbase64() {
        return imgbase64;
    }

    public List<SealPositionResponse> getPositions() {
        return positions;
    }

    public String getSign_id() {
        return sign_id;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setImgbase64(String imgbase64) {
        this.imgbase64 = imgbase64;
    }

    public void setPositions(List<SealPositionResponse> positions) {
        this.positions = positions;
    }

    public void setSign_id(String sign_id) {
        this.sign_id = sign_id;
    }
}
