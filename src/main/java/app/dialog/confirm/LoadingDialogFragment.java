/*
 * Shows a loading layout in a dialog on the bg_loading background and, when delayMillis is
 * positive, dismisses itself once that delay has passed. onCreateView inflates the layout,
 * onActivityCreated sets the window background, and onStart schedules the timed dismiss.
 */
package app.dialog.confirm;

import app.thread.TaskScheduler;
import app.ui.base.DrawableRes;
import app.ui.base.LayoutIds;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

/**
 * A loading dialog.
 */
public final class LoadingDialogFragment extends androidx.fragment.app.DialogFragment {

    /**
     * Delay before loading is automatically dismissed.
     */
    public int delayMillis = 10 * 1000;

    public View rootView;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Dialog d = this.getDialog();
        Window dialogWindow = null != d ? d.getWindow() : null;
        if (null != dialogWindow) {
            dialogWindow.setBackgroundDrawableResource(DrawableRes.bg_loading);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (inflater == null) {
            Intrinsics.checkNotNullParameter(inflater, "inflater");
            throw null;
        }

        // Cleared first, so every call inflates a fresh dlg_loading view.
        rootView = null;
        if (null == rootView) {
            rootView = inflater.inflate(LayoutIds.dlg_loading, container, false);
        }
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Read at each start, so delayMillis must be set before the dialog is shown. A value of 0
        // or less disables the dismiss, and the default is 10 * 1000 = 10000 ms. Each onStart
        // queues its own dismiss, timed from that start.
        if (delayMillis > 0) {
            // schedule dismiss
            TaskScheduler.INSTANCE.scheduleOnUi(delayMillis, new Function0<Unit>() {
                @Override
                public Unit invoke() {
                    // The dialog may already be gone or closed when the delay ends; only a dialog
                    // that is still showing gets dismissed.
                    if (null != getDialog()) {
                        if (getDialog().isShowing()) {
                            dismiss();
                        }
                    }
                    return Unit.INSTANCE;
                }
            });
        }
    }
}
