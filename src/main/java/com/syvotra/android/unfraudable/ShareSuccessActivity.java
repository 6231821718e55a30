/*
 * Shows a static share confirmation layout and has no behaviour of its own.
 */
package com.syvotra.android.unfraudable;

public final class ShareSuccessActivity extends app.ui.base.BaseActivity {

    @Override
    public void initViews() {

    }

    @Override
    public void initParams() {
        setContentView(R.layout.activity_share_success);
    }
}
