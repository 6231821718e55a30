/*
 * Base for a sign view that is dragged inside a parent group and kept within its bounds.
 * measureParent records where the parent sits on screen and how big it is. dragTo then turns a
 * touch point, relative to the parent, into a clamped left/top offset. It has a LayoutUpdater
 * applied on the UI thread and refreshes the position ratios. Subclasses supply the view, its
 * layout params, its tag and the show, dismiss and drag-end callbacks.
 */
package api.model;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import app.sign.status.SignType;
import app.thread.TaskScheduler;
import context.AppContext;

public abstract class DraggableView {
    public float ratioX;
    public ViewGroup parentView;
    public boolean hasMoved;
    public int pageIndex;
    public boolean isShowing;
    public boolean dragging;
    public float ratioY;
    public SignType config;
    public SignType currentConfig;
    public View targetView;
    /**
     * Left and top offset of the view inside the parent, in pixels.
     */
    public final int[] position;
    /**
     * Screen x and y of the parent. Raw touch coordinates are made relative to it.
     */
    public final int[] parentLocation;
    public final int[] parentSize;

    public abstract boolean handleResult(String tag, String path);

    public abstract View createView(Context context, ViewGroup viewGroup);

    public abstract RelativeLayout.LayoutParams createLayoutParams(ViewGroup viewGroup, float x, float y);

    public abstract String getTag();

    public abstract void onDismissed();

    public abstract void onDragEnd();

    public abstract void onShow();

    /**
     * Centres the view on x and keeps a 5dp right margin. With a parent 1000 wide, a width of 200
     * and density 2, the margin is 10 and the limit is 790. Then x 950 gives 790 and x 50 gives 0.
     */
    public final int clampX(float x, int width) {
        int maxX = this.parentSize[0] - width;
        AppContext.instance.getContext();
        float margin = 5.0f;
        try {
            Context context = AppContext.instance.getContext();
            Resources resources = context.getResources();
            margin = 5.0f * resources.getDisplayMetrics().density + 0.5f;
        } catch (Exception unused) {
        }
        // If reading the display density throws, margin stays at 5 raw pixels.
        int marginPx = (int) margin;
        int limit = maxX - marginPx;
        int left = (int) (x - (width / 2));
        if (left > limit) {
            left = limit;
        } else if (left < 0) {
            return 0;
        }
        return left;
    }

    /**
     * Same as clampX with a 10dp bottom margin. With a height of 1500, a view height of 100 and
     * density 3, the limit is 1370, so y 1450 gives 1370.
     */
    public final int clampY(float y, int height) {
        int maxY = parentSize[1] - height;
        AppContext.instance.getContext();
        float margin = 10.0F;
        try {
            Context context = AppContext.instance.getContext();
            Resources resources = context.getResources();
            margin = 10.0f * resources.getDisplayMetrics().density + 0.5F;
        } catch (Exception unused) {
        }
        int clampedY = maxY - (int) margin;
        int localY = (int) (y - (height / 2));
        if (localY > clampedY) {
            return clampedY;
        } else {
            if (localY < 0) {
                return 0;
            }
            return localY;
        }
    }

    /**
     * The view is taken out of the parent before onDismissed runs and isShowing is cleared.
     */
    public final void dismiss() {
        ViewGroup group = this.parentView;
        if (group != null) {
            group.removeView(targetView);
        }
        onDismissed();
        isShowing = false;
    }

    /**
     * Must run before dragTo, because parentSize starts at zero.
     */
    public final void measureParent(ViewGroup group) {
        group.getLocationOnScreen(parentLocation);
        parentSize[0] = group.getWidth();
        parentSize[1] = group.getHeight();
    }

    public DraggableView(SignType config) {
        this.config = config;
        this.currentConfig = config;
        this.position = new int[]{0, 0};
        this.parentLocation = new int[]{0, 0};
        this.parentSize = new int[]{0, 0};
    }

    public static final void dragTo(DraggableView draggableView, float x, float y) {
        View view = draggableView.targetView;
        if (view != null) {
            draggableView.position[0] = draggableView.clampX(x, view.getWidth());
            draggableView.position[1] = draggableView.clampY(y, view.getHeight());
        }
        // The layout change is scheduled rather than made at once, so position is already final
        // when it applies.
        TaskScheduler.INSTANCE.scheduleOnUi(50, new LayoutUpdater(draggableView));
        draggableView.updateRatios();
    }

    /** The position as ratios of the parent's size, which is what the sign is sent with. */
    public final void updateRatios() {
        // An offset of 790 in a width of 1000 gives 0.79. A zero parent size gives NaN or
        // Infinity.
        ratioX = ((float) position[0]) / ((float) parentSize[0]);
        ratioY = ((float) position[1]) / ((float) parentSize[1]);
    }
}
