package app.ui.dialog;

import app.dialog.confirm.ConfirmDialogFragment;

import c.b.k.h;

/**
 * Builds a confirm dialog; each setter writes into the fragment and returns this for chaining.
 */
public final class LoadingDialogBuilder extends DialogHelper<ConfirmDialogFragment> {
   public LoadingDialogBuilder(h context) {
      super(context);
      // The fragment is made at construction, so the setters' null checks pass unless the field is
      // later cleared.
      ConfirmDialogFragment dialog = new ConfirmDialogFragment();
      dialog.y0(false);
      this.dialog = dialog;
   }

   public final LoadingDialogBuilder setListener(DialogActionListener listener) {
      ConfirmDialogFragment dialog = this.dialog;
      if (dialog != null) {
         dialog.listener = (listener);
      }

      return this;
   }

   public final LoadingDialogBuilder setMessage(String message) {
      ConfirmDialogFragment dialog = this.dialog;
      if (dialog != null) {
         dialog.info = (message);
      }

      return this;
   }

   public final LoadingDialogBuilder setSubtitleAndCancelable(String subtitle, boolean rightIsPrimary) {
      ConfirmDialogFragment dialog = this.dialog;
      if (dialog != null) {
         dialog.rightText = (subtitle);
         // This also writes leftIsPrimary, inverted, so the later of this and
         // setTitleAndCancelable wins.
         dialog.leftIsPrimary = !rightIsPrimary;
      }

      return this;
   }

   public final LoadingDialogBuilder setTitleAndCancelable(String title, boolean leftIsPrimary) {
      ConfirmDialogFragment dialog = this.dialog;
      if (dialog != null) {
         dialog.leftText = (title);
         // This shares leftIsPrimary with setSubtitleAndCancelable; the last call sets it.
         dialog.leftIsPrimary = (leftIsPrimary);
      }

      return this;
   }
}
