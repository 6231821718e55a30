/*
 * A DialogHelper that holds a non-cancelable LoadingDialogFragment. DialogHelperCache hands out
 * one per activity, and DialogHelper's showDialog and dismissDialog show and hide it.
 */
package app.ui.dialog;

import app.dialog.confirm.LoadingDialogFragment;

import androidx.appcompat.app.AppCompatActivity;

public final class ProgressDialogHelper extends DialogHelper<LoadingDialogFragment> {
   public ProgressDialogHelper(AppCompatActivity context) {
      super(context);
      LoadingDialogFragment fragment = new LoadingDialogFragment();
      fragment.setCancelable(false);
      this.dialog = fragment;
   }
}
