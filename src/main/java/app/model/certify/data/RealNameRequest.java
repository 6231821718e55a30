/*
 * Plain request body; the two setters only store their values, which go out as given, unchecked.
 */
package app.model.certify.data;

/**
 * Body of /api/v1/validation/user/alipay/init: the name and id card number.
 */
public class RealNameRequest {
    public String name;
    public String idNum;

    public void setName(String name) {
        this.name = name;
    }

    public void setIdNum(String idNum) {
        this.idNum = idNum;
    }
}
