package app.list;

import app.listener.SimpleCallback;
import app.ui.dialog.ProgressDialogHelper;

/**
 * Maps the callback outcomes onto the dialog: failure shows it and success dismisses it.
 */
public final class CallbackAdapter implements SimpleCallback {
    public final ProgressDialogHelper listener;
    public CallbackAdapter(ProgressDialogHelper listener) {
        this.listener = listener;
    }
    @Override
    public void onStart() {
        listener.showDialog();
    }
    @Override
    public void onFinish() {
        listener.dismissDialog();
    }
}
