/*
 * Holds one public field that its getter returns unchanged.
 */
package app.seal.create;

/**
 * The seal image made by /api/v1/seal/create.
 */
public class SealCreateData {
    public String url;

    public String getUrl() {
        return url;
    }
}
