/*
 * Handles the result of a seal upload. Success returns RESULT_OK with the host's own intent and
 * finishes the screen; failure only shows a toast and leaves it open.
 */
package app.seal;

import android.app.Activity;

import app.util.AppUtils;
import app.thread.TaskScheduler;
import app.view.callback.ResultCallback;
import com.syvotra.android.unfraudable.SealCreateActivity;

public final class SealCreateResultCallback implements ResultCallback {

    public final SealCreateActivity host;

    public SealCreateResultCallback(SealCreateActivity host) {
        this.host = host;
    }

    @Override
    public void onSuccess(String message) {
        // The result is set before finish so that the caller receives it.
        host.setResult(Activity.RESULT_OK, host.getIntent());
        host.finish();
    }

    @Override
    public void onError(String description) {
        AppUtils.showToast(description, TaskScheduler.INSTANCE, 0, 1);
    }
}
