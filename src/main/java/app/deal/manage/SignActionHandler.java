/*
 * Base class of the deal action buttons. A subclass builds its contract in onClick and passes it
 * to send, which hides the buttons and runs the contract on the client of the deal's
 * SignInfoLoader. Each contract is given the handler as its callback, so onSuccess and onError
 * here finish the round. Success shows the text, tells the lists to reload and reloads the deal;
 * failure shows the text and brings the buttons back.
 */
package app.deal.manage;

import android.view.View;

import api.core.ApiContract;
import api.core.RequestBuilder;
import app.thread.TaskScheduler;
import app.util.AppUtils;
import app.view.callback.ResultCallback;

import com.syvotra.android.unfraudable.DealManageActivity;

/**
 * One action button of the deal detail: sends its request with the buttons hidden, shows the
 * answer, and on success reloads the deal (the deal lists reload too); a failure brings the
 * buttons back.
 */
public abstract class SignActionHandler implements View.OnClickListener, ResultCallback {
    public final DealView deal;

    protected SignActionHandler(DealView deal) {
        this.deal = deal;
    }

    /** Sends the action's contract to its path, its reply parsed as responseClass. */
    protected final void send(String apiName, ApiContract contract, Class<?> responseClass) {
        // Both action buttons stay hidden until the answer arrives.
        deal.setActionsVisible(false);
        RequestBuilder builder = new RequestBuilder()
                .setApiName(apiName)
                .setContentType("application/json")
                .setUiOperator(contract)
                .setResponseClass(responseClass);
        deal.getSignRepo().infoApi.execute(builder);
    }

    @Override
    public void onSuccess(String message) {
        AppUtils.showToast(message, TaskScheduler.INSTANCE, 0, 1);
        // The lists are told first and the deal reloads after, which also lays its buttons out
        // again.
        DealManageActivity.sendListChanged();
        deal.reload();
    }

    @Override
    public void onError(String error) {
        AppUtils.showToast(error, TaskScheduler.INSTANCE, 0, 1);
        deal.setActionsVisible(true);
    }
}
