/*
 * Sends the confirm request with this handler as its status callback. Success follows the base
 * class, while a warning only shows its text and brings the buttons back, with no reload.
 */
package app.deal.manage;

import android.view.View;

import api.biz.SignStatusLoader;
import app.sign.SignInfoResponse;
import app.thread.TaskScheduler;
import app.util.AppUtils;
import app.view.callback.StatusCallback;

/**
 * Confirms a deal waiting for the sender's confirmation. Codes 800002/800003 come back as
 * warnings.
 */
public final class SignConfirmHandler extends SignActionHandler implements StatusCallback {
    public SignConfirmHandler(DealView deal) {
        super(deal);
    }

    @Override
    public void onClick(View v) {
        send("/api/v1/sign/confirm", new SignStatusLoader(deal.getSignId(), this), SignInfoResponse.class);
    }

    @Override
    public void onWarning(String message) {
        AppUtils.showToast(message, TaskScheduler.INSTANCE, 0, 1);
        deal.setActionsVisible(true);
    }
}
