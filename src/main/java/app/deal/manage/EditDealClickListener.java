/*
 * Starts DealEditActivity with the deal's id, key name, title and both role flags, all read from
 * the DealView at the moment of the click.
 */
package app.deal.manage;

import android.content.Intent;
import android.view.View;

import com.syvotra.android.unfraudable.DealEditActivity;

/**
 * Opens the deal for editing: re-send for the sender's drafts, sign for a receiver.
 */
public final class EditDealClickListener implements View.OnClickListener {
    public final DealView deal;

    public EditDealClickListener(DealView deal) {
        this.deal = deal;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.setClass(deal.getActivity(), DealEditActivity.class);
        // These extra names are the same ones DealCreator.onSigned sets when it opens the same
        // activity.
        intent.putExtra("signId", deal.getSignId());
        intent.putExtra("keyName", deal.getKeyName());
        intent.putExtra("title", deal.getTitle());
        intent.putExtra("isSender", deal.isSender());
        intent.putExtra("isCompany", deal.isCompany());
        deal.getActivity().startActivity(intent);
    }
}
