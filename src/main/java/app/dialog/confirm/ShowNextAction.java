/*
 * Moves a FlipperDialogFragment's flipper one page forward, sliding the new page in from the right
 * and the old one out to the left. Past the last page, ViewFlipper wraps to the first.
 */
package app.dialog.confirm;

import com.syvotra.android.unfraudable.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

// action to show next
public final class ShowNextAction extends Lambda<Unit> implements Function0<Unit> {
    public final FlipperDialogFragment owner;

    public ShowNextAction(FlipperDialogFragment owner) {
        super(0);
        this.owner = owner;
    }

    @Override
    public Unit invoke() {
        // Animations are set first because the flipper uses whatever is set at the moment it
        // switches.
        FlipperDialogFragment.applyFlipAnimations(owner, R.anim.view_anim_slide_in_from_right, R.anim.view_anim_slide_out_to_left);
        if (null != owner.flipper) {
            owner.flipper.showNext();
        }
        return Unit.INSTANCE;
    }
}
