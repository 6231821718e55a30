/*
 * Handles the result of sending a login SMS code. Success restarts the host's countdown at 60, and
 * failure shows the error as a toast.
 */
package app.seal;

import app.util.AppUtils;
import app.thread.TaskScheduler;
import app.view.callback.ResultCallback;
import com.syvotra.android.unfraudable.PhoneLoginActivity;

public final class PhoneLoginCallback implements ResultCallback {

    public final PhoneLoginActivity host;

    public PhoneLoginCallback(PhoneLoginActivity host) {
        this.host = host;
    }

    @Override
    public void onSuccess(String data) {
        PhoneLoginActivity.updateCountdown(host, 60);
        // Both paths clear sendingSms, whichever way the request ends.
        host.sendingSms = false;
    }

    @Override
    public void onError(String description) {
        AppUtils.showToast(description, TaskScheduler.INSTANCE, 0, 1);
        host.sendingSms = false;
    }
}
