/*
 * Cancel and confirm callbacks that LoadingDialogBuilder passes into ConfirmDialogFragment.
 */
package app.ui.dialog;

public interface DialogActionListener {
    void onCancel();
    void onConfirm();
}
