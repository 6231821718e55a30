/*
 * Wraps one certify_id string, null until set, readable directly or through its accessors.
 */
package app.model.certify;

public class CertifyRequest {
    public String certify_id;

    public String getCertify_id() {
        return certify_id;
    }

    public void setCertify_id(String certify_id) {
        this.certify_id = certify_id;
    }
}
