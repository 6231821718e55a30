package app.list;

import app.listener.SimpleCallback;
import app.ui.dialog.ProgressDialogHelper;

/**
 * Maps the callback outcomes onto the dialog: failure shows it and success dismisses it.
 */
public final class CallbackAdapter implements SimpleCallback {
    public final ProgressDialogHelper dialog;
    public CallbackAdapter(ProgressDialogHelper dialog) {
        this.dialog = dialog;
    }
    @Override
    public void onFailure() {
        dialog.showDialog();
    }
    @Override
    public void onSuccess() {
        dialog.dismissDialog();
    }
}
