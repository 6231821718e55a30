/*
 * Base for pay handlers, holding the PayCallback that payment tasks report to.
 */
package app.auth.impl;

import app.auth.callback.PayCallback;

public abstract class PayHandlerBase {
    public PayCallback callback;

    public PayHandlerBase(PayCallback callback) {
        this.callback = callback;
    }
}
