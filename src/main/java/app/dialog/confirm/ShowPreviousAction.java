package app.dialog.confirm;

import app.ui.base.AnimRes;

import e.i;

// action to show previous
public final class ShowPreviousAction extends e.m.b.e_2 implements e.m.a.a_2<i> {

    public final FlipperDialogFragment owner;

    public ShowPreviousAction(FlipperDialogFragment owner) {
        super(0);
        this.owner = owner;
    }

    /**
     * Sets left-to-right slide animations before stepping back, so the earlier page enters from
     * the left.
     */
    @Override
    public i b() {
        FlipperDialogFragment.applyFlipAnimations(owner, AnimRes.view_anim_slide_in_from_left, AnimRes.view_anim_slide_out_to_right);
        if (null != owner.flipper) {
            owner.flipper.showPrevious();
        }
        return i.a;
    }
}
