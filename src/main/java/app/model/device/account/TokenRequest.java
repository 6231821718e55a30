/*
 * Plain request body; setToken stores the token as it is given.
 */
package app.model.device.account;

/**
 * Body of /api/v1/index/detail: the access token whose account is read.
 */
public class TokenRequest {
    public String token;

    public void setToken(String token) {
        this.token = token;
    }
}
