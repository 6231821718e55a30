/*
 * Hosts a full-screen dialog anchored to the bottom of the screen, whose pages live in a
 * ViewFlipper that each subclass fills through populateFlipper when the view is created.
 * onActivityCreated configures the window and installs keyListener. On any page past the first,
 * keyListener turns a back press into a scheduled ShowPreviousAction instead of closing the
 * dialog. ShowNextAction and ShowPreviousAction both call applyFlipAnimations before flipping, so
 * the flipper slides in the direction of the latest move. Those actions share rootView and flipper
 * with the fragment, and onDestroyView empties the flipper again.
 */
package app.dialog.confirm;

import app.thread.TaskScheduler;
import app.ui.base.LayoutIds;
import app.ui.base.StyleRes;
import app.ui.base.ViewIds;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ViewFlipper;

import androidx.fragment.app.DialogFragment;

import kotlin.jvm.internal.Intrinsics;

/**
 * Fragment based dialog with a view flipper and flip animations.
 */
public abstract class FlipperDialogFragment extends DialogFragment {

    /**
     * Set in onCreateView, where flipper stays null if the inflated layout has no view_flipper
     * child; every user of flipper checks for that null.
     */
    public View rootView;
    public ViewFlipper flipper;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (inflater == null) {
            Intrinsics.checkNotNullParameter(inflater, "inflater");
            throw null;
        }

        // Clearing rootView makes the check below always pass, so each call inflates a new layout
        // and fills a new flipper instead of reusing old views.
        rootView = null;
        if (null == rootView) {
            // attachToRoot is false because the dialog fragment attaches the returned view to its
            // dialog itself.
            rootView = inflater.inflate(LayoutIds.view_flipper_base_layout, container, false);
            flipper = null != rootView ? (ViewFlipper) rootView.findViewById(ViewIds.view_flipper) : null;
            // view flipper
            if (null != flipper) {
                populateFlipper(inflater, flipper);
            }
        }

        return rootView;
    }

    /**
     * Force subclasses to populate the view flipper.
     *
     * @param inflater the layout inflater.
     * @param flipper  the view flipper.
     */
    public abstract void populateFlipper(LayoutInflater inflater, ViewFlipper flipper);

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Dialog d = this.getDialog();
        if (null != d) {
            // dialog not canceled when touching outside
            d.setCanceledOnTouchOutside(false);
        }
        // Each window call below has its own guard, so a fragment without a dialog, or a dialog
        // without a window, skips all of them.
        Window dialogWindow = null != d ? d.getWindow() : null;
        if (null != dialogWindow) {
            // use bottom of screen instead of center
            dialogWindow.setGravity(Gravity.BOTTOM);
        }
        if (null != dialogWindow) {
            dialogWindow.setWindowAnimations(StyleRes.window_enter_and_exit_style);
        }
        if (null != dialogWindow) {
            // make window full screen size
            dialogWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        }
        if (null != dialogWindow) {
            // make background drawable transparent
            dialogWindow.setBackgroundDrawable(new ColorDrawable());
        }
        if (null != d) {
            // Installed only once the dialog exists; from here on, back presses reach keyListener
            // before the dialog's own handling.
            d.setOnKeyListener(keyListener);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (null != flipper) {
            // Drops the pages populateFlipper added; the next onCreateView inflates a fresh
            // flipper and fills it again.
            flipper.removeAllViews();
        }
    }

    /**
     * Returns true only when it consumes the event, which happens when back is released on a page
     * index above 0. For example, on page 2 it queues a move to page 1 and returns true. On page 0
     * it returns false, so the dialog's usual back handling runs.
     */
    public final DialogInterface.OnKeyListener keyListener = new DialogInterface.OnKeyListener() {
        @Override
        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
            if (KeyEvent.KEYCODE_BACK == keyCode) {
                Intrinsics.checkNotNullExpressionValue(event, "event");
                // Only the key release is acted on, so one press moves back at most one page.
                if (KeyEvent.ACTION_UP == event.getAction()) {
                    // back one level
                    if ((null != flipper ? flipper.getDisplayedChild() : 0) > 0) {
                        // The flip is queued through TaskScheduler rather than done inside the key
                        // callback.
                        TaskScheduler.scheduleOnUiDefault(TaskScheduler.INSTANCE, 0,
                                new ShowPreviousAction(FlipperDialogFragment.this), 1);
                        return true;
                    }
                }
            }

            return false;
        }
    };

    @Override
    public void onPause() {
        super.onPause();
        // Replaces the enter-and-exit animation style set in onActivityCreated with the exit-only
        // style once the fragment pauses.
        Window dialogWindow = null != getDialog() ? getDialog().getWindow() : null;
        if (null != dialogWindow) {
            dialogWindow.setWindowAnimations(StyleRes.window_exit_style);
        }
    }

    /**
     * Sets both animations on the flipper before a flip, loading them from the owner's context, so
     * the next showNext or showPrevious slides in the matching direction. owner must not be null;
     * a missing flipper is skipped.
     */
    public static final void applyFlipAnimations(FlipperDialogFragment owner, int animIn, int animOut) {
        if (null != owner.flipper) {
            owner.flipper.setInAnimation(owner.getContext(), animIn);
        }
        if (null != owner.flipper) {
            owner.flipper.setOutAnimation(owner.getContext(), animOut);
        }
    }
}
