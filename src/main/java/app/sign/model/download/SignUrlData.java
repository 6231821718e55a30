/*
 * One public field, returned unchanged by its getter.
 */
package app.sign.model.download;

/**
 * The address of the signed file.
 */
public class SignUrlData {
    public String url;

    public String getUrl() {
        return url;
    }
}
