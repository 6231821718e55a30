/*
 * Click handler for the custom login-page view; it closes the page through the helper's
 * authHelper, which must already exist.
 */
package app.auth.impl;

import android.content.Context;

import com.mobile.auth.gatewayauth.CustomInterface;

public class QuitClickListener implements CustomInterface {
    public final AuthHelper helper;
    public QuitClickListener(AuthHelper helper) {
        this.helper = helper;
    }
    @Override
    public void onClick(Context context) {
        helper.authHelper.quitLoginPage();
    }
}
