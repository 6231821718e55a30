package app.list;

import app.listener.SimpleCallback;
import app.ui.dialog.ProgressDialogHelper;

/**
 * Maps the request's start and finish onto the dialog: the start shows it and the finish dismisses it.
 */
public final class CallbackAdapter implements SimpleCallback {
    public final ProgressDialogHelper dialog;
    public CallbackAdapter(ProgressDialogHelper dialog) {
        this.dialog = dialog;
    }
    @Override
    public void onStart() {
        dialog.showDialog();
    }
    @Override
    public void onFinish() {
        dialog.dismissDialog();
    }
}
