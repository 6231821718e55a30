/*
 * Plain holder shared by the login and refresh replies; its getters return the two tokens as
 * parsed.
 */
package app.model.device;

/**
 * Token pair handed out by the login and refresh calls.
 */
public class TokenData {
    public String access_token;
    public String refresh_token;

    public String getAccess_token() {
        return access_token;
    }

    public String getRefresh_token() {
        return refresh_token;
    }
}
