package app.dialog.confirm;

import app.ui.base.AnimRes;

import e.i;

// action to show next
public final class ShowNextAction extends e.m.b.e_2 implements e.m.a.a_2<i> {
    public final FlipperDialogFragment owner;

    public ShowNextAction(FlipperDialogFragment owner) {
        super(0);
        this.owner = owner;
    }

    /**
     * Sets right-to-left slide animations before advancing, so the new page enters from the right.
     */
    @Override
    public i b() {
        FlipperDialogFragment.applyFlipAnimations(owner, AnimRes.view_anim_slide_in_from_right, AnimRes.view_anim_slide_out_to_left);
        if (null != owner.flipper) {
            owner.flipper.showNext();
        }
        return i.a;
    }
}
