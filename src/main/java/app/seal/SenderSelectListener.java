/*
 * Shows the send-method dialog when the dialog's cancel action fires. The dialog is created once
 * and kept on the host for reuse.
 */
package app.seal;

import androidx.fragment.app.DialogFragment;

import app.deal.fragment.SendMethodFragment;
import app.ui.dialog.DialogActionListener;
import com.syvotra.android.unfraudable.SignCompleteActivity;

import java.util.Objects;

public final class SenderSelectListener implements DialogActionListener {

    public final SignCompleteActivity host;

    public SenderSelectListener(SignCompleteActivity host) {
        this.host = host;
    }

    @Override
    public void onConfirm() {
        // Do nothing
    }

    @Override
    public void onCancel() {
        // Only the first call builds the fragment and copies signId and previewId into it; later
        // calls reuse it with those values.
        if (host.sendMethodFragment == null) {
            host.sendMethodFragment = new SendMethodFragment();
            SendMethodFragment fragment = host.sendMethodFragment;
            if (fragment != null) {
                String signId = host.signId;
                // previewId must be non-null on the first call, or this throws before anything is
                // shown.
                String keyName = Objects.requireNonNull(host.previewId);
                fragment.signId = signId;
                fragment.keyName = keyName;
            }
        }
        DialogFragment dialog = host.sendMethodFragment;
        if (dialog != null) {
            dialog.show(host.getSupportFragmentManager(), "select-sender");
        }
    }
}
