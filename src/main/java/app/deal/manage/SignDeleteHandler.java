package app.deal.manage;

import android.view.View;

import api.biz.SignQueryRequest;
import api.core.RequestBuilder;
import app.sign.SignQueryResponse;
import app.thread.TaskScheduler;
import app.util.AppUtils;
import app.view.callback.ResultCallback;

import com.syvotra.android.unfraudable.DealManageActivity;

/**
 * Deletes a draft of the sender; the detail screen closes once it is gone.
 */
public final class SignDeleteHandler implements View.OnClickListener, ResultCallback {
    public final DealView deal;

    public SignDeleteHandler(DealView deal) {
        this.deal = deal;
    }

    @Override
    public void onClick(View v) {
        // Both action buttons stay hidden until the answer arrives.
        deal.setLoading(false);
        RequestBuilder builder = new RequestBuilder()
                .setApiName("/api/v1/sign/delete")
                .setContentType("application/json")
                .setUiOperator(new SignQueryRequest(deal.getSignId(), this))
                .setResponseClass(SignQueryResponse.class);
        deal.getSignRepo().infoApi.execute(builder);
    }

    @Override
    public void onSuccess(String message) {
        AppUtils.showToast(message, TaskScheduler.INSTANCE, 0, 1);
        DealManageActivity.sendListChanged();
        deal.getActivity().finish();
    }

    @Override
    public void onError(String error) {
        AppUtils.showToast(error, TaskScheduler.INSTANCE, 0, 1);
        deal.setLoading(true);
    }
}
