/*
 * Infers soft-keyboard visibility from changes in the visible height of an activity's window. The
 * constructor registers a global-layout listener on the decor view; on each layout pass it
 * compares the visible display frame height with the last recorded height and, on a change of more
 * than 200 pixels, calls the listener and records the new height. The listener field may be set at
 * any time after construction; while it is null, changes are still tracked but not reported.
 */
package app.keyboard;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;

import kotlin.jvm.internal.Intrinsics;

/**
 * 键盘相关监听
 *
 */
public final class KeyboardHeightWatcher {

    public final View decorView;
    /**
     * lastHeight is 0 until the first layout pass, which only records the height. Changes of 200
     * or less leave it untouched, so they add up against the old baseline: 1800 then 1700 reports
     * nothing, and a later 1550 reports a shown keyboard of 250.
     */
    public int lastHeight;
    public KeyboardListener listener;

    public KeyboardHeightWatcher(Activity activity) {
        if (activity == null) {
            Intrinsics.checkNotNullParameter(activity, "activity");
            throw null;
        } else {

            Window window = activity.getWindow();
            Intrinsics.checkNotNullExpressionValue(window, "activity.window");
            View decorView = window.getDecorView();
            Intrinsics.checkNotNullExpressionValue(decorView, "activity.window.decorView");
            this.decorView = decorView;
            decorView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

                @Override
                public final void onGlobalLayout() {
                    Rect rect = new Rect();
                    decorView.getWindowVisibleDisplayFrame(rect);
                    int visibleHeight = rect.height();
                    System.out.println(visibleHeight);

                    if (lastHeight == 0) {
                        lastHeight = visibleHeight;
                    } else if (lastHeight != visibleHeight) {
                        // Example: a baseline of 1800 and a new height of 1000 reports
                        // onKeyboardShown(800); going back to 1800 then reports
                        // onKeyboardHidden(800).
                        if (lastHeight - visibleHeight > 200) {
                            if (listener != null) {
                                KeyboardListener listener = KeyboardHeightWatcher.this.listener;
                                if (listener == null) {
                                    Intrinsics.throwNpe();
                                    throw null;
                                }
                                listener.onKeyboardShown(lastHeight - visibleHeight);
                            }
                            lastHeight = visibleHeight;
                        } else if (visibleHeight - lastHeight > 200) {
                            if (listener != null) {
                                KeyboardListener listener = KeyboardHeightWatcher.this.listener;
                                if (listener == null) {
                                    Intrinsics.throwNpe();
                                    throw null;
                                }
                                listener.onKeyboardHidden(visibleHeight - lastHeight);
                            }
                            lastHeight = visibleHeight;
                        }
                    }
                }
            });
            return;
        }
    }

    public interface KeyboardListener {

        void onKeyboardHidden(int height);

        void onKeyboardShown(int height);

    }

}
