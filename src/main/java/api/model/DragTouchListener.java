package api.model;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;

/**
 * Touch handler that lets the owner's view be dragged within its parent.
 */
public final class DragTouchListener implements View.OnTouchListener {

    public final DraggableView owner;

    public DragTouchListener(DraggableView owner) {
        this.owner = owner;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        boolean grabbed = true;
        if (view != null) {
            ViewParent parent = view.getParent();
            if (parent != null) {
                // Stops ancestors such as scrolling containers from intercepting the gesture once
                // it reaches this view.
                parent.requestDisallowInterceptTouchEvent(true);
            }
        }
        // A press measures the parent again: it may have grown or moved since the sign was placed.
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            this.owner.measureParent(this.owner.parentView);
        }
        // Converts screen coordinates into the parent's frame, which position also uses.
        float x = motionEvent.getRawX() - this.owner.parentLocation[0];
        float y = motionEvent.getRawY() - this.owner.parentLocation[1];
        // Any action other than down, move and up only clears dragging.
        int action = motionEvent.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            // a press starts a drag only on the view, with 100px of slack above and below it
            View target = this.owner.targetView;
            if (target != null) {
                int left = this.owner.position[0];
                int right = target.getWidth() + this.owner.position[0];
                int top = this.owner.position[1] - 100;
                int bottom = target.getHeight() + this.owner.position[1] + 100;
                if (!(x >= left) || !(x <= right) || !(y >= top) || !(y <= bottom)) {
                    grabbed = false;
                }
            } else {
                grabbed = false;
            }
            this.owner.dragging = grabbed;
        } else if (action == MotionEvent.ACTION_MOVE) {
            if (this.owner.dragging) {
                DraggableView.dragTo(this.owner, x, y);
            }
        } else {
            // On release the last point is applied and onDragEnd runs, even if no drag was
            // grabbed.
            if (action == MotionEvent.ACTION_UP) {
                if (this.owner.dragging) {
                    DraggableView.dragTo(this.owner, x, y);
                }
                this.owner.onDragEnd();
            }
            this.owner.dragging = false;
        }
        // Returning false leaves the event unconsumed, so other handlers still receive it.
        return false;
    }
}
