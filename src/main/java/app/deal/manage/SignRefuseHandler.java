/*
 * Sends the refuse request and relies on the base class for the toast, the list refresh and the
 * reload.
 */
package app.deal.manage;

import android.view.View;

import api.biz.SignCancelLoader;
import app.sign.response.SignCancelResponse;

/**
 * The receiver refuses to sign the deal.
 */
public final class SignRefuseHandler extends SignActionHandler {
    public SignRefuseHandler(DealView deal) {
        super(deal);
    }

    @Override
    public void onClick(View v) {
        send("/api/v1/sign/refuse", new SignCancelLoader(deal.getSignId(), "", this), SignCancelResponse.class);
    }
}
