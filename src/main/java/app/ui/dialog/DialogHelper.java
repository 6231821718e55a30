package app.ui.dialog;

import android.app.Dialog;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import kotlin.jvm.internal.Intrinsics;

/**
 * Holds one dialog fragment and shows or dismisses it against the given activity context.
 */
public class DialogHelper<T extends DialogFragment> {
    public AppCompatActivity context;
    public T dialog;

    public final void dismissDialog() {
        DialogFragment fragment = this.dialog;
        // Nothing happens when no dialog is set or it is not added.
        if (fragment == null || !fragment.isAdded()) {
            return;
        }
        Dialog shownDialog = fragment.getDialog();
        if (shownDialog == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        Intrinsics.checkNotNullExpressionValue(shownDialog, "it.dialog!!");
        if (shownDialog.isShowing()) {
            // Called only while the dialog is actually showing.
            fragment.dismiss();
        }

    }

    public final void showDialog() {
        DialogFragment fragment = this.dialog;
        // Shows only when a dialog exists and isAdded() is false.
        if (fragment != null && !fragment.isAdded()) {
            FragmentManager fragmentManager = this.context.getSupportFragmentManager();
            if (fragmentManager != null) {
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                Intrinsics.checkNotNullExpressionValue(transaction, "context.supportFragmentManager.beginTransaction()");
                // Every helper uses the same tag.
                fragment.show(transaction, "Loading");
                // Added at once, so a reply that ends the request before the next frame finds it to dismiss.
                fragmentManager.executePendingTransactions();
            } else {
                // A null fragment manager throws a NullPointerException.
                throw null;
            }
        }
    }

    public DialogHelper(AppCompatActivity context) {
        this.context = context;
    }
}
