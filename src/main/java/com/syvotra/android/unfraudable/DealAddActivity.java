package com.syvotra.android.unfraudable;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.ui.base.BaseActivity;
import broadcast.LocalBroadcasts;

/**
 * The start screen of a guest or of a user with no deals: a new deal starts here. It closes when
 * the deal has been sent ("action-deal-add-close").
 */
public final class DealAddActivity extends BaseActivity {
    public final BroadcastReceiver closeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    };

    @Override
    public void initParams() {
        setContentView(R.layout.activity_deal_add);
    }

    @Override
    public void initViews() {
        setToolbarTitle(getString(R.string.app_name));
        LocalBroadcasts.register("action-deal-add-close", closeReceiver);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LocalBroadcasts.unregister(closeReceiver);
    }
}
