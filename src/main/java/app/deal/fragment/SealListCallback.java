package app.deal.fragment;

import android.content.Intent;

import api.model.HintItem;
import app.deal.pages.SealListForm;

import com.syvotra.android.unfraudable.SealCreateActivity;

/**
 * Forwards clicks from the seal list to SelectSealFragment.
 */
public final class SealListCallback implements SealListForm.SealListener {
    public final SelectSealFragment host;

    public SealListCallback(SelectSealFragment host) {
        this.host = host;
    }

    @Override
    public boolean onSealClick(int position) {
        // The seal's id and image path go to the sign callback only when one is attached. The
        // flipper is hidden in either case.
        HintItem item = host.listForm.getSeal(position);
        if (host.getSignCallback() != null) {
            host.getSignCallback().onSignResult(item.sealId, item.imagePath);
        }
        host.dismiss();
        return false;
    }

    @Override
    public boolean onSealLongClick(int position) {
        return false;
    }

    @Override
    public boolean onAddClick() {
        Intent intent = new Intent();
        intent.setClass(host.requireContext(), SealCreateActivity.class);
        // The result comes back to the host fragment under request code 202.
        host.startActivityForResult(intent, 202);
        return true;
    }
}
