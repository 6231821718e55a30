/*
 * Handles the sign-complete request. Success moves the host on through openSendPartB, and failure
 * shows the error text as a toast while the screen stays open.
 */
package app.seal;

import app.util.AppUtils;
import app.thread.TaskScheduler;
import app.view.callback.ResultCallback;
import com.syvotra.android.unfraudable.SignCompleteActivity;

public final class SignCompleteCallback implements ResultCallback {

    public final SignCompleteActivity host;

    public SignCompleteCallback(SignCompleteActivity host) {
        this.host = host;
    }

    @Override
    public void onSuccess(String message) {
        host.openSendPartB();
    }

    @Override
    public void onError(String description) {
        AppUtils.showToast(description, TaskScheduler.INSTANCE, 0, 1);
    }
}
