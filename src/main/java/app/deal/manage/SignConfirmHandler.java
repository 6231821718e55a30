package app.deal.manage;

import android.view.View;

import api.biz.SignStatusLoader;
import api.core.RequestBuilder;
import app.sign.SignInfoResponse;
import app.thread.TaskScheduler;
import app.util.AppUtils;
import app.view.callback.StatusCallback;

import com.syvotra.android.unfraudable.DealManageActivity;

/**
 * Confirms a deal waiting for the sender's confirmation. Codes 800002/800003 come back as
 * warnings.
 */
public final class SignConfirmHandler implements View.OnClickListener, StatusCallback {
    public final DealView deal;

    public SignConfirmHandler(DealView deal) {
        this.deal = deal;
    }

    @Override
    public void onClick(View v) {
        // Both action buttons stay hidden until the answer arrives.
        deal.setLoading(false);
        RequestBuilder builder = new RequestBuilder()
                .setApiName("/api/v1/sign/confirm")
                .setContentType("application/json")
                .setUiOperator(new SignStatusLoader(deal.getSignId(), this))
                .setResponseClass(SignInfoResponse.class);
        deal.getSignRepo().infoApi.execute(builder);
    }

    @Override
    public void onSuccess(String message) {
        AppUtils.showToast(message, TaskScheduler.INSTANCE, 0, 1);
        DealManageActivity.sendListChanged();
        deal.reload();
    }

    @Override
    public void onWarning(String message) {
        AppUtils.showToast(message, TaskScheduler.INSTANCE, 0, 1);
        deal.setLoading(true);
    }

    @Override
    public void onError(String error) {
        AppUtils.showToast(error, TaskScheduler.INSTANCE, 0, 1);
        deal.setLoading(true);
    }
}
