package app.ui.dialog;

import app.dialog.confirm.LoadingDialogFragment;

import c.b.k.h;

public final class ProgressDialogHelper extends DialogHelper<LoadingDialogFragment> {
   /**
    * Same setup as the confirm builder, using the loading fragment instead.
    */
   public ProgressDialogHelper(h context) {
      super(context);
      LoadingDialogFragment fragment = new LoadingDialogFragment();
      fragment.y0(false);
      this.dialog = fragment;
   }
}
