/*
 * Starts the verification screen when the dialog is confirmed, using request code 102 so the host
 * can match the result. Cancel does nothing.
 */
package app.seal;

import android.content.Intent;

import app.ui.dialog.DialogActionListener;
import com.syvotra.android.unfraudable.DealEditActivity;
import com.syvotra.android.unfraudable.VerifiedActivity;

public final class VerifiedNavigator implements DialogActionListener {

    public final DealEditActivity host;

    public VerifiedNavigator(DealEditActivity host) {
        this.host = host;
    }

    @Override
    public void onConfirm() {
        Intent intent = new Intent();
        intent.setClass(host, VerifiedActivity.class);
        host.startActivityForResult(intent, 102);
    }

    @Override
    public void onCancel() {
        // do nothing
    }
}
