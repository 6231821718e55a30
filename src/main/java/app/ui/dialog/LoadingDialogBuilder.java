/*
 * Builds a non-cancelable ConfirmDialogFragment. The constructor creates the fragment, and each
 * setter writes one option into it and returns this. Calls therefore chain before showDialog from
 * DialogHelper displays the dialog.
 */
package app.ui.dialog;

import app.dialog.confirm.ConfirmDialogFragment;

import androidx.appcompat.app.AppCompatActivity;

public final class LoadingDialogBuilder extends DialogHelper<ConfirmDialogFragment> {
   public LoadingDialogBuilder(AppCompatActivity context) {
      super(context);
      ConfirmDialogFragment dialog = new ConfirmDialogFragment();
      // With setCancelable(false), back presses and outside taps do not close it, so closing is
      // left to code such as dismissDialog.
      dialog.setCancelable(false);
      this.dialog = dialog;
   }

   public final LoadingDialogBuilder setListener(DialogActionListener listener) {
      ConfirmDialogFragment dialog = this.dialog;
      // The fragment is written directly, so an option changed after the dialog is shown reaches
      // the same instance. When dialog is null, each setter does nothing but still returns this.
      if (dialog != null) {
         dialog.listener = listener;
      }

      return this;
   }

   public final LoadingDialogBuilder setMessage(String message) {
      ConfirmDialogFragment dialog = this.dialog;
      if (dialog != null) {
         // The message is stored in strInfo, and null is accepted as it is.
         dialog.strInfo = message;
      }

      return this;
   }

   public final LoadingDialogBuilder setRightButton(String text, boolean rightIsPrimary) {
      ConfirmDialogFragment dialog = this.dialog;
      if (dialog != null) {
         dialog.strRight = text;
         // This also writes leftIsPrimary, inverted, so the later of this and
         // setLeftButton wins.
         dialog.leftIsPrimary = !rightIsPrimary;
      }

      return this;
   }

   public final LoadingDialogBuilder setLeftButton(String text, boolean leftIsPrimary) {
      ConfirmDialogFragment dialog = this.dialog;
      if (dialog != null) {
         dialog.strLeft = text;
         // This shares leftIsPrimary with setRightButton; the last call sets it.
         dialog.leftIsPrimary = leftIsPrimary;
      }

      return this;
   }
}
