/*
 * Holds a certification outcome: a status code kept as text plus the certify_id and two URIs, all
 * public strings with unchecked accessors.
 */
package app.model.certify;

public class CertifyResult {
    /**
     * A String here, so compare it as text; it is null, not 0, when unset.
     */
    public String statusCode;
    public String certify_id;
    public String uri;
    public String uri_for_app;

    public String getCertify_id() {
        return certify_id;
    }

    public String getStatusCode() {
        return statusCode;
    }

    public String getUri() {
        return uri;
    }

    public String getUri_for_app() {
        return uri_for_app;
    }

    public void setCertify_id(String certify_id) {
        this.certify_id = certify_id;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public void setUri_for_app(String uri_for_app) {
        this.uri_for_app = uri_for_app;
    }
}
