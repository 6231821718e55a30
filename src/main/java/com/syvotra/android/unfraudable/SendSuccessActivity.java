/*
 * Confirms a sent sign and routes the user onward. Both buttons use SuccessButtonListener with
 * this activity as owner. Index 0 and the back key first try openDealManage. Only for a logged-in
 * user does it broadcast "action-deal-add-close", open DealManageActivity with form_type "deal"
 * and finish.
 */
package com.syvotra.android.unfraudable;

import broadcast.LocalBroadcasts;
import app.user.session.UserManager;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

public final class SendSuccessActivity extends app.ui.base.BaseActivity {
    public String signId;
    public String keyName;

    @Override
    public void initParams() {
        setContentView(R.layout.activity_send_success);

        findViewById(R.id.show_deal).setOnClickListener(new SuccessButtonListener(0, this));
        findViewById(R.id.share_deal).setOnClickListener(new SuccessButtonListener(1, this));
    }

    @Override
    public void initViews() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        signId = getIntent().getStringExtra("signId");
        keyName = getIntent().getStringExtra("keyName");
        // Either extra missing ends the screen, because the buttons need keyName for the preview
        // and signId for sharing.
        if (TextUtils.isEmpty(signId) || TextUtils.isEmpty(keyName)) {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        if (openDealManage() == false) {
            super.onBackPressed();
        }
    }

    /**
     * Returns true when it took over navigation, and false for a guest so that the caller falls
     * back to its own action.
     */
    public final boolean openDealManage() {
        if (UserManager.instance.isLoggedIn()) {
            LocalBroadcasts.send(new Intent("action-deal-add-close"));
            Intent intent = new Intent();
            intent.setClass(SendSuccessActivity.this, DealManageActivity.class);
            intent.putExtra("form_type", "deal");
            startActivity(intent);
            finish();
            return true;
        }
        return false;
    }
}
