/*
 * Shows the about screen with the app's version name, taken from AppContext, in the version text
 * view.
 */
package com.syvotra.android.unfraudable;

import android.widget.TextView;

import app.ui.base.BaseActivity;
import context.AppContext;

/**
 * About the app: its name and version.
 */
public final class AboutActivity extends BaseActivity {
    @Override
    public void initParams() {
        setContentView(R.layout.activity_about);
    }

    @Override
    public void initViews() {
        setToolbarTitle(getString(R.string.my_info));
        TextView version = findViewById(R.id.version);
        version.setText(AppContext.instance.getVersionName());
    }
}
