/*
 * Receives a chosen signature image and passes it to the edit screen's page sign manager as
 * SignType.Signature, together with the tag, the path and the view this callback was built with.
 */
package app.seal;

import android.view.View;

import app.sign.status.SignType;
import app.seal.watch.SignCallback;
import com.syvotra.android.unfraudable.DealEditActivity;

public final class SignatureUploadCallback implements SignCallback {

    public final DealEditActivity host;

    public final View anchorView;

    public SignatureUploadCallback(DealEditActivity host, View anchorView) {
        this.host = host;
        this.anchorView = anchorView;
    }

    @Override
    public void onSignResult(String tag, String path) {
        DealEditActivity.getPageSignManager(host).toggleMode(SignType.Signature, tag, path, anchorView);
    }
}
