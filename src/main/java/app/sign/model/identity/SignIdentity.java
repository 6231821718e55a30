/*
 * Mutable holder of three public string fields: signId, type and sId.
 */
package app.sign.model.identity;

public class SignIdentity {
 public  String   signId;
 public  String   type;
 public  String   sId;

    public String getSId() {
        return sId;
    }

    public String getSignId() {
        return signId;
    }

    public String getType() {
        return type;
    }

    public void setSId(String sId) {
        this.sId = sId;
    }

    public void setSignId(String signId) {
        this.signId = signId;
    }

    /**
     * Writes the same sId field as setSId, so either name can be used.
     */
    public void setsId(String sId) {
        this.sId = sId;
    }
}
