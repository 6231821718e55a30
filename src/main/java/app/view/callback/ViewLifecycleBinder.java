package app.view.callback;

import app.listener.SimpleCallback;
import app.ui.dialog.DialogHelperCache;
import app.ui.dialog.ProgressDialogHelper;

/**
 * Binds SimpleCallback to a progress dialog: onStart shows it and onFinish dismisses it.
 */
public final class ViewLifecycleBinder implements SimpleCallback {

    public ProgressDialogHelper controller;

    public ViewLifecycleBinder(androidx.appcompat.app.AppCompatActivity context) {
        this.controller = DialogHelperCache.getProgressDialogHelper(context);
    }

    @Override
    public void onFinish() {
        controller.dismissDialog();
    }

    @Override
    public void onStart() {
        controller.showDialog();
    }
}
