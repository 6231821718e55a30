/*
 * Pay handler that pairs a PayCallback with the Activity that hosts the payment screen.
 */
package app.auth.impl;

import android.app.Activity;

import app.auth.callback.PayCallback;

public class ActivityPayHandler extends PayHandlerBase {
    public Activity activity;
    public ActivityPayHandler(Activity activity, PayCallback callback) {
        super(callback);
        this.activity = activity;
    }
}
