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

import e.i;

/**
 * A loading dialog.
 */
public final class LoadingDialogFragment extends c.j.d.c_2 {

    /**
     * Delay before loading is automatically dismissed.
     */
    public int delayMillis = 10 * 1000;

    public View rootView;

    /**
     * Swaps the dialog window background for the loading drawable.
     */
    @Override
    public void C(Bundle savedInstanceState) {
        super.C(savedInstanceState);
        Dialog d = this.f0;
        Window dialogWindow = null != d ? d.getWindow() : null;
        if (null != dialogWindow) {
            dialogWindow.setBackgroundDrawableResource(DrawableRes.bg_loading);
        }
    }

    @Override
    public View L(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (inflater == null) {
            e.m.b.d_2.g("inflater");
            throw null;
        }

        rootView = null;
        if (null == rootView) {
            rootView = inflater.inflate(LayoutIds.dlg_loading, container, false);
        }
        return rootView;
    }

    /**
     * Schedules an automatic dismiss after delayMillis, 10 s by default. A value of zero or below
     * turns it off. The dismiss is skipped when the dialog is gone or no longer showing, so a
     * dialog closed earlier is left alone.
     */
    @Override
    public void Z() {
        super.Z();
        if (delayMillis > 0) {
            // schedule dismiss
            TaskScheduler.DEFAULT.scheduleOnUi(delayMillis, new e.m.a.a_2<i>() {
                @Override
                public i b() {
                    if (null != f0) {
                        if (f0.isShowing()) {
                            w0(false, false);
                        }
                    }
                    return i.a;
                }
            });
        }
    }
}
