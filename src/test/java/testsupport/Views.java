/*
 * Builds raw MotionEvents and dispatches them straight to a view, so gestures reach its touch
 * handling with coordinates in the view's own space. row lays out a RecyclerView first, so that a
 * row's view exists before it is tapped.
 */
package testsupport;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** A finger on the screen: taps, strokes, and list rows laid out so that they can be tapped. */
public final class Views {
    private Views() {
    }

    /** A tap at x, y of the view: down, then up 10 ms later. */
    public static void tap(View view, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** The row at position, the list laid out tall enough to show it. */
    public static View row(RecyclerView list, int position) {
        // A fixed 1080 by 10000 pixel layout binds enough rows; findViewHolderForAdapterPosition
        // gives null for a row not laid out, and reading itemView would then throw.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(10000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 10000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** One stroke of ten moves on a pad, stepMillis apart by the events' own times. */
    public static void draw(View pad, int stepMillis) {
        long t = SystemClock.uptimeMillis();
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        // With stepMillis 16, the moves run from (18,15) at +16 ms to (90,60) at +160 ms, and the
        // up lands at (90,60) at +176 ms.
        for (int i = 1; i <= 10; i++) {
            pad.dispatchTouchEvent(MotionEvent.obtain(t, t + i * stepMillis, MotionEvent.ACTION_MOVE, 10 + i * 8, 10 + i * 5, 0));
        }
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 11 * stepMillis, MotionEvent.ACTION_UP, 90, 60, 0));
    }
}
