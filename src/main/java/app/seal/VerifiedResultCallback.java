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
    public void onResult(String message, String info) {
        // A non-null message means the verification returned a result (RESULT_OK). Otherwise the
        // caller gets RESULT_CANCELED.
        host.setResult(message != null ? Activity.RESULT_OK : Activity.RESULT_CANCELED);
        host.finish();
        // Loading is hidden after finish as well, so the spinner does not stay visible.
        host.alipayCallback.dialog.dismissDialog();
    }

    @Override
    public void onDone() {
        // Do nothing
    }
}
