/*
 * Ends the verification screen once a login result arrives. Success is reported by whether an
 * access token came back.
 */
package app.seal;

import android.app.Activity;

import api.biz.LoginManager;
import app.view.callback.TwoFieldCallback;
import com.syvotra.android.unfraudable.VerifiedActivity;

public final class VerifiedResultCallback implements TwoFieldCallback {

    public final VerifiedActivity host;

    public VerifiedResultCallback(VerifiedActivity host, LoginManager loginManager) {
        this.host = host;
    }

    @Override
    public void onResult(String accessToken, String message) {
        // A non-null access token gives RESULT_OK. Otherwise the caller gets RESULT_CANCELED.
        host.setResult(accessToken != null ? Activity.RESULT_OK : Activity.RESULT_CANCELED);
        host.finish();
        // The dialog is dismissed after finish is called, because finish does not stop the rest of
        // this method.
        host.alipayCallback.dialog.dismissDialog();
    }

    @Override
    public void onDone() {
        // Do nothing
    }
}
