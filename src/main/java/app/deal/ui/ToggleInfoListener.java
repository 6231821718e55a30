/*
 * Toggles an info view between shown and hidden on each click and switches the arrow icon to
 * match, up when shown and down when hidden.
 */
package app.deal.ui;

import android.view.View;
import android.widget.ImageView;

import com.syvotra.android.unfraudable.R;

public final class ToggleInfoListener implements View.OnClickListener {
    public final View infoView;
    public final ImageView arrowIcon;

    public ToggleInfoListener(View infoView, ImageView arrowIcon) {
        super();
        this.infoView = infoView;
        this.arrowIcon = arrowIcon;
    }

    @Override
    public final void onClick(View v) {
        // Only GONE counts as hidden here, so a view that starts INVISIBLE is hidden with GONE on
        // the first click instead of being shown.
        if (this.infoView.getVisibility() == View.GONE) {
            this.infoView.setVisibility(View.VISIBLE);
            this.arrowIcon.setImageResource(R.drawable.icon_up);
        } else {
            this.infoView.setVisibility(View.GONE);
            this.arrowIcon.setImageResource(R.drawable.icon_down);
        }
    }
}
