package com.syvotra.android.unfraudable;

import android.content.Intent;
import android.view.View;

import com.syvotra.android.unfraudable.wxapi.WXPayEntryActivity;

/**
 * owner is cast to SendSuccessActivity on every click, so any other type throws
 * ClassCastException.
 */
public final class SuccessButtonListener implements View.OnClickListener {
    public final int index;
    public final Object owner;

    public SuccessButtonListener(int index, Object owner) {
        this.index = index;
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        switch (index) {
            case 0:
                // Logged-in users go to deal management. Guests get a preview opened by keyName
                // instead.
                if (((SendSuccessActivity) owner).openDealManage() == false) {
                    Intent intent = new Intent();
                    intent.setClass(((SendSuccessActivity) owner), DealPreviewActivity.class);
                    intent.putExtra("keyName", ((SendSuccessActivity) owner).keyName);
                    ((SendSuccessActivity) owner).startActivity(intent);
                    ((SendSuccessActivity) owner).finish();
                }
                break;
            case 1:
                WXPayEntryActivity.launchShare(((SendSuccessActivity) owner), ((SendSuccessActivity) owner).signId);
                break;
            default:
                // Indexes other than 0 and 1 raise a NullPointerException here.
                throw null;
        }
    }
}
