/*
 * Account settings screen with two link rows that open web pages, a version row and a logout
 * button. bindRow fills each row and attaches the shared clickListener only to link rows, so the
 * version row never reaches the switch. Logout is shown only to a logged-in user. It clears the
 * stored signature and tokens, marks the account logged out and resets the guest visit count. It
 * then opens DealAddActivity, broadcasts "all-login-exit" and finishes.
 */
package com.syvotra.android.unfraudable;

import broadcast.LocalBroadcasts;
import context.AppContext;
import app.user.session.AppPrefs;
import app.user.session.UserManager;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

public final class SettingActivity extends app.ui.base.BaseActivity {
    public View exitButton;

    @Override
    public void initParams() {
        setContentView(R.layout.activity_setting);
        View user = findViewById(R.id.user_url);
        String url = getString(R.string.user_url);
        // The row title is the same string that is later used as the web page title when the row
        // is clicked.
        bindRow(user, url, null, true);

        View secret = findViewById(R.id.secret_url);
        url = getString(R.string.secret_url);
        bindRow(secret, url, null, true);

        View version = findViewById(R.id.version_url);
        url = getString(R.string.version_url);
        String versionName = AppContext.instance.getVersionName();
        // Passing false leaves the version row without an arrow or a click handler; its right text
        // shows the version name.
        bindRow(version, url, versionName, false);

        exitButton = findViewById(R.id.exit);
        // clickListener is a field initializer, so it is ready here although it is declared
        // further down.
        exitButton.setOnClickListener(clickListener);
    }

    @Override
    public void initViews() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolbarTitle(getString(R.string.account_setting));
        if(!UserManager.instance.isLoggedIn()){
            // exitButton is only assigned in initParams, so this relies on initParams having run
            // first.
            exitButton.setVisibility(View.GONE);
        }else{
            exitButton.setVisibility(View.VISIBLE);
        }
    }

    public final void bindRow(View parent, String title, String right, boolean isLink) {
        TextView titleView = parent.findViewById(R.id.my_title);
        titleView.setText(title);
        TextView rightView = parent.findViewById(R.id.right_txt);
        View arrow = parent.findViewById(R.id.select_to);
        if (isLink) {
            parent.setOnClickListener(clickListener);
            arrow.setVisibility(View.VISIBLE);
        } else {
            arrow.setVisibility(View.GONE);
        }
        // Link rows pass null, which TextView shows as empty text.
        rightView.setText(right);
    }

    public final View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The ids matched are those of the row views passed to bindRow and of exitButton,
            // because the listener is attached to those views themselves.
            switch (v.getId()) {
                case R.id.user_url:
                    WebActivity.launcher.open(SettingActivity.this,
                                                getString(R.string.user_url),
                                                "https://app.service.example/static/contract/user.html");
                    break;
                case R.id.secret_url:
                    WebActivity.launcher.open(SettingActivity.this,
                                                getString(R.string.secret_url),
                                                "https://app.service.example/static/contract/privacy.html");
                    break;
                case R.id.exit:
                    AppPrefs.instance.saveNoLoginVisitCount(0);
                    AppPrefs.instance.saveSignature(null, null);
                    UserManager.instance.saveTokens("", "");
                    UserManager.instance.setAccountState(false);
                    AppPrefs.instance.saveNoLoginVisitCount(0);
                    Intent intent = new Intent();
                    intent.setClass(SettingActivity.this, DealAddActivity.class);
                    startActivity(intent);
                    LocalBroadcasts.send(new Intent("all-login-exit"));
                    finish();
                    break;
            }
        }
    };

}
