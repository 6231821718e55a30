/*
 * Kotlin no-argument function that copies the owner's position into the left and top margins of
 * its view's RelativeLayout params. It then sets the params again so the view is laid out at the
 * new offset. DraggableView.dragTo schedules it after each move.
 */
package api.model;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class LayoutUpdater extends Lambda<Unit> implements Function0<Unit> {

    public final DraggableView owner;

    public LayoutUpdater(DraggableView owner) {
        // Arity 0 matches Function0.
        super(0);
        this.owner = owner;
    }

    @Override
    public Unit invoke() {
        View view = owner.targetView;
        if (view != null) {
            RelativeLayout.LayoutParams layoutParams = null;
            ViewGroup.LayoutParams currentParams = view.getLayoutParams();
            if (!(currentParams instanceof RelativeLayout.LayoutParams)) {
                currentParams = null;
            }
            RelativeLayout.LayoutParams relativeParams = (RelativeLayout.LayoutParams) currentParams;
            if (relativeParams != null) {
                relativeParams.leftMargin = owner.position[0];
                relativeParams.topMargin = owner.position[1];
                layoutParams = relativeParams;
            }
            view.setLayoutParams(layoutParams);
        }
        return Unit.INSTANCE;
    }
}
