/*
 * Result callback with no host or state: it ignores success and shows any error description as a
 * toast.
 */
package app.seal;

import app.util.AppUtils;
import app.thread.TaskScheduler;
import app.view.callback.ResultCallback;

public final class ToastCallback implements ResultCallback {

    @Override
    public void onSuccess(String data) {
        // Do nothing
    }

    @Override
    public void onError(String description) {
        AppUtils.showToast(description, TaskScheduler.INSTANCE, 0, 1);
    }
}
