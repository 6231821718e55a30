/*
 * Finds the deal title, status and preview button views in a given layout and clears both texts.
 * It also keeps a slot for the preview fragment, which PreviewClickListener creates on first use
 * and then reuses.
 */
package app.deal.ui;

import android.view.View;
import android.widget.TextView;

import app.deal.fragment.DealPreviewFragment;

import com.syvotra.android.unfraudable.R;

public final class DealTitleHolder {
    public final TextView titleView;
    public final TextView statusView;
    public final View previewButton;

    public DealPreviewFragment previewFragment;

    public DealTitleHolder(View view) {
        super();
        this.titleView = view.findViewById(R.id.deal_title);
        this.statusView = view.findViewById(R.id.deal_status);
        this.previewButton = view.findViewById(R.id.deal_preview);
        this.titleView.setText("");
        this.statusView.setText("");
    }
}
