/*
 * Click handler for the success screen buttons that reads signId and keyName from its owner at
 * click time.
 */
package com.syvotra.android.unfraudable;

import android.content.Intent;
import android.view.View;

import com.syvotra.android.unfraudable.wxapi.WXPayEntryActivity;

/**
 * A button of the owner SendSuccessActivity: index 0 shows the deal and 1 shares it.
 */
public final class SuccessButtonListener implements View.OnClickListener {
    public final int index;
    public final SendSuccessActivity owner;

    /**
     * index is fixed at construction and selects the branch on every click.
     */
    public SuccessButtonListener(int index, SendSuccessActivity owner) {
        this.index = index;
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        switch (index) {
            case 0:
                // When openDealManage declines, as it does for a guest, the deal is shown in
                // DealPreviewActivity keyed by keyName instead, and the success screen closes.
                if (owner.openDealManage() == false) {
                    Intent intent = new Intent();
                    intent.setClass(owner, DealPreviewActivity.class);
                    intent.putExtra("keyName", owner.keyName);
                    owner.startActivity(intent);
                    owner.finish();
                }
                break;
            case 1:
                // Sharing hands off with signId and leaves the success screen open.
                WXPayEntryActivity.launchShare(owner, owner.signId);
                break;
            default:
                throw null;
        }
    }
}
