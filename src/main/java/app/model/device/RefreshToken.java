/*
 * Wraps a single refresh token string, null until set.
 */
package app.model.device;

public class RefreshToken {
    public String refresh;

    public String getRefresh() {
        return refresh;
    }

    public void setRefresh(String refresh) {
        this.refresh = refresh;
    }
}
