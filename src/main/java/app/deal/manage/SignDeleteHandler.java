/*
 * Sends the delete request. On success it finishes the detail activity instead of reloading the
 * deal, because the deal no longer exists; errors take the base class path and restore the
 * buttons.
 */
package app.deal.manage;

import android.view.View;

import api.biz.SignQueryRequest;
import app.sign.SignQueryResponse;
import app.thread.TaskScheduler;
import app.util.AppUtils;

import com.syvotra.android.unfraudable.DealManageActivity;

/**
 * Deletes a draft of the sender; the detail screen closes once it is gone.
 */
public final class SignDeleteHandler extends SignActionHandler {
    public SignDeleteHandler(DealView deal) {
        super(deal);
    }

    @Override
    public void onClick(View v) {
        send("/api/v1/sign/delete", new SignQueryRequest(deal.getSignId(), this), SignQueryResponse.class);
    }

    @Override
    public void onSuccess(String message) {
        AppUtils.showToast(message, TaskScheduler.INSTANCE, 0, 1);
        DealManageActivity.sendListChanged();
        // The buttons are not shown again here, because the screen closes.
        deal.getActivity().finish();
    }
}
