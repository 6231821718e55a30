package app.deal.ui;

import android.view.View;
import android.widget.TextView;

import app.navigation.view.SelectableLabel;

/**
 * A label with a numeric badge that is shown only for positive counts.
 */
public final class BadgeCounter extends SelectableLabel {

    public TextView badgeView;

    public int count;

    public final int layoutId;

    public BadgeCounter(int layoutId) {
        super();
        this.layoutId = layoutId;
    }

    /**
     * The count is stored even when no badge view is attached. Zero and negative values hide the
     * badge instead of showing the number.
     */
    public final void setCount(int value) {
        this.count = value;
        TextView badge = this.badgeView;
        if (badge != null) {
            if (value > 0) {
                if (badge != null) {
                    badge.setVisibility(View.VISIBLE);
                }
                if (badge != null) {
                    badge.setText(String.valueOf(value));
                }
            } else if (badge != null) {
                badge.setVisibility(View.GONE);
            }
        }
    }
}
