/*
 * Shows a screen with one button that opens DealCreator's new-deal dialog, and closes itself when
 * a local broadcast with the close action arrives. initViews creates dealCreator, and the
 * permission and activity-result overrides reach it through its dialog, so those callbacks rely on
 * initViews having run first.
 */
package com.syvotra.android.unfraudable;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.deal.manage.DealCreator;
import app.ui.base.BaseActivity;
import broadcast.LocalBroadcasts;

import java.util.List;

/**
 * The start screen of a guest or of a user with no deals: a new deal starts here. It closes when
 * the deal has been sent ("action-deal-add-close").
 */
public final class DealAddActivity extends BaseActivity {
    /**
     * Finishes this screen on any broadcast it receives; it is registered for the close action
     * only.
     */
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

    public DealCreator dealCreator;

    @Override
    public void initViews() {
        setToolbarTitle(getString(R.string.app_name));
        // Registered here and unregistered in onDestroy, so the receiver lives exactly as long as
        // the screen.
        LocalBroadcasts.register("action-deal-add-close", closeReceiver);
        dealCreator = new DealCreator(this);
        findViewById(R.id.new_deal).setOnClickListener(view -> dealCreator.showNewDealDialog());
    }

    // the new-deal dialog's pickers get the permission and activity results, as on the main screen
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // Permission results go straight to the dialog, with no check of the request code here.
        dealCreator.dialog.forwardPermissionsGranted(requestCode, perms);
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        dealCreator.dialog.forwardPermissionsDenied(requestCode, perms);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        dealCreator.dialog.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LocalBroadcasts.unregister(closeReceiver);
    }
}
