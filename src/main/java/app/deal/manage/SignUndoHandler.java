/*
 * Sends the undo request with only the deal id; the base class handles both outcomes, reloading
 * the deal or restoring the buttons.
 */
package app.deal.manage;

import android.view.View;

import api.biz.SignIdLoader;
import app.sign.SignRefResponse;

/**
 * The sender takes back a deal that is waiting for the other party.
 */
public final class SignUndoHandler extends SignActionHandler {
    public SignUndoHandler(DealView deal) {
        super(deal);
    }

    @Override
    public void onClick(View v) {
        send("/api/v1/sign/undo", new SignIdLoader(deal.getSignId(), this), SignRefResponse.class);
    }
}
