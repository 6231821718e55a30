/*
 * A process-wide singleton that keeps one ProgressDialogHelper per activity. It uses weak-keyed
 * maps, so an entry can be dropped once nothing else holds its activity strongly.
 */
package app.ui.dialog;

import androidx.appcompat.app.AppCompatActivity;

import java.util.WeakHashMap;

import kotlin.jvm.internal.Intrinsics;

public final class DialogHelperCache {
    public static final DialogHelperCache INSTANCE = new DialogHelperCache();
    public final WeakHashMap<AppCompatActivity, LoadingDialogBuilder> dialogs = new WeakHashMap<>();
    public final WeakHashMap<AppCompatActivity, ProgressDialogHelper> progressDialogs = new WeakHashMap<>();
    public static final DialogHelperCache placeholder = null;

    public static final ProgressDialogHelper getProgressDialogHelper(AppCompatActivity context) {
        if (context != null) {
            ProgressDialogHelper helper;
            // A helper is created when the activity has no entry or its stored value is null.
            // Otherwise the stored helper is returned, so repeated calls for one activity share
            // one dialog.
            if (!INSTANCE.progressDialogs.containsKey(context)) {
                helper = new ProgressDialogHelper(context);
            } else {
                helper = INSTANCE.progressDialogs.get(context);
                if (helper != null) {
                    return helper;
                }
                helper = new ProgressDialogHelper(context);
            }

            // The new helper is stored before it is returned, so the next call finds it. A null
            // activity throws instead.
            INSTANCE.progressDialogs.put(context, helper);
            return helper;
        } else {
            Intrinsics.checkNotNullParameter(context, "context");
            throw null;
        }
    }
}
