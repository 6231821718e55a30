/*
 * Runnable that starts phone login for one helper, wiring the callback into a fresh TokenListener
 * and reporting any exception as onError.
 */
package app.auth.impl;

import app.callback.ResultCallback;

public class AuthStarter implements Runnable {
    public final AuthHelper helper;
    public final ResultCallback callback;
    public AuthStarter(AuthHelper helper, ResultCallback callback) {
        this.helper = helper;
        this.callback = callback;
    }
    @Override
    public void run() {
        try {
            // Inner instance, so the listener reaches this helper's authHelper.
            AuthHelper.TokenListener tokenListener = helper.new TokenListener();
            tokenListener.callback = callback;
            AuthHelper.startAuth(helper, tokenListener);
        } catch (Exception ex) {
            callback.onError(ex.getMessage());
        }
    }
}
