package app.deal.manage;

import android.view.View;

import api.biz.SignCancelLoader;
import api.core.RequestBuilder;
import app.sign.response.SignCancelResponse;
import app.thread.TaskScheduler;
import app.util.AppUtils;
import app.view.callback.ResultCallback;

import com.syvotra.android.unfraudable.DealManageActivity;

/**
 * The receiver refuses to sign the deal.
 */
public final class SignRefuseHandler implements View.OnClickListener, ResultCallback {
    public final DealView deal;

    public SignRefuseHandler(DealView deal) {
        this.deal = deal;
    }

    @Override
    public void onClick(View v) {
        // Both action buttons stay hidden until the answer arrives.
        deal.setLoading(false);
        RequestBuilder builder = new RequestBuilder()
                .setApiName("/api/v1/sign/refuse")
                .setContentType("application/json")
                .setUiOperator(new SignCancelLoader(deal.getSignId(), "", this))
                .setResponseClass(SignCancelResponse.class);
        deal.getSignRepo().infoApi.execute(builder);
    }

    @Override
    public void onSuccess(String message) {
        AppUtils.showToast(message, TaskScheduler.INSTANCE, 0, 1);
        DealManageActivity.sendListChanged();
        deal.reload();
    }

    @Override
    public void onError(String error) {
        AppUtils.showToast(error, TaskScheduler.INSTANCE, 0, 1);
        deal.setLoading(true);
    }
}
