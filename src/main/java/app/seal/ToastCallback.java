package app.seal;

import app.common.ui.util.AppUtils;
import app.thread.TaskScheduler;
import app.view.callback.ResultCallback;

/**
 * Successful results are ignored; only errors reach the user, as a toast.
 */
public final class ToastCallback implements ResultCallback {

    @Override
    public void onSuccess(String data) {
        // Do nothing
    }

    @Override
    public void onError(String description) {
        AppUtils.showToast(description, TaskScheduler.context, 0, 1);
    }
}
