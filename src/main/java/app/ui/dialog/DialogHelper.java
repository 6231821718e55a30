package app.ui.dialog;

import android.app.Dialog;

import c.b.k.h;
import c.j.d.a_2;
import c.j.d.c_2;
import c.j.d.r;

import kotlin.jvm.internal.Intrinsics;

/**
 * Holds one dialog fragment and shows or dismisses it against the given activity context.
 */
public class DialogHelper<T extends c_2> {
    public h context;
    public T dialog;

    public final void dismissDialog() {
        c_2 fragment = this.dialog;
        // Nothing happens when no dialog is set or its y() check fails.
        if (fragment == null || !fragment.y()) {
            return;
        }
        Dialog shownDialog = fragment.f0;
        if (shownDialog == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        Intrinsics.checkNotNullExpressionValue(shownDialog, "it.dialog!!");
        if (shownDialog.isShowing()) {
            // Called only while the dialog is actually showing.
            fragment.w0(false, false);
        }

    }

    public final void showDialog() {
        c_2 fragment = this.dialog;
        // Shows only when a dialog exists and y() is false.
        if (fragment != null && !fragment.y()) {
            r fragmentManager = this.context.t();
            if (fragmentManager != null) {
                a_2 transaction = new a_2(fragmentManager);
                Intrinsics.checkNotNullExpressionValue(transaction, "context.supportFragmentManager.beginTransaction()");
                // Every helper uses the same tag.
                fragment.A0(transaction, "Loading");
            } else {
                // A null fragment manager throws a NullPointerException.
                throw null;
            }
        }
    }

    public DialogHelper(h context) {
        this.context = context;
    }
}
