/*
 * Moves the owning dialog's flipper one page back, sliding in from the left and out to the right,
 * the reverse of ShowNextAction. keyListener queues it only when the displayed page index is above
 * 0.
 */
package app.dialog.confirm;

import com.syvotra.android.unfraudable.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

// action to show previous
public final class ShowPreviousAction extends Lambda<Unit> implements Function0<Unit> {

    public final FlipperDialogFragment owner;

    public ShowPreviousAction(FlipperDialogFragment owner) {
        super(0);
        this.owner = owner;
    }

    @Override
    public Unit invoke() {
        FlipperDialogFragment.applyFlipAnimations(owner, R.anim.view_anim_slide_in_from_left, R.anim.view_anim_slide_out_to_right);
        if (null != owner.flipper) {
            owner.flipper.showPrevious();
        }
        return Unit.INSTANCE;
    }
}
