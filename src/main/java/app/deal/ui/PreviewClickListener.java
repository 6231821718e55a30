package app.deal.ui;

import android.view.View;

import api.biz.SignRepository;
import app.deal.fragment.DealPreviewFragment;

import c.b.k.h;
import c.j.d.a_2;
import c.j.d.c_2;
import c.j.d.r;

/**
 * Opens the deal preview, building the preview fragment on the first click only.
 */
public final class PreviewClickListener implements View.OnClickListener {
    public final DealTitleHolder holder;
    public final String dealId;
    public final SignRepository header;
    public final h activity;

    public PreviewClickListener(DealTitleHolder holder, String dealId, SignRepository header, h activity) {
        super();
        this.holder = holder;
        this.dealId = dealId;
        this.header = header;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // The fragment is stored on the holder, so later clicks show the same instance.
        if (this.holder.previewFragment == null) {
            this.holder.previewFragment = new DealPreviewFragment(this.dealId, this.header);
        }
        r fragmentManager = this.activity.t();
        // Each click uses a new transaction, and the fragment is passed the fixed tag
        // "DealPreView".
        a_2 fragmentTransaction = new a_2(fragmentManager);
        c_2 previewFragment = this.holder.previewFragment;
        previewFragment.A0(fragmentTransaction, "DealPreView");
    }
}
