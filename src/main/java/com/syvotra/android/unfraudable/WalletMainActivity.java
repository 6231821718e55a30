/*
 * Shows the wallet screen: three amounts from the UserManager session plus links to the details
 * list, the top-up screen and a web page titled with the top-up caption. initParams binds the
 * three TextViews and sets one shared click listener on the three clickable views. onCreate closes
 * the screen for logged-out users, and onStart rewrites the amounts each time the screen becomes
 * visible.
 */
package com.syvotra.android.unfraudable;

import app.user.session.UserManager;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;

public final class WalletMainActivity extends app.ui.base.BaseActivity {
  public TextView walletValue;
  public TextView valueTopUp;
  public TextView valueGive;
  /**
   * One listener serves all three views and dispatches on the view id; the web page goes through
   * WebActivity.launcher, so taps within a second of the last opened page are ignored.
   */
  public final View.OnClickListener clickListener = new View.OnClickListener() {
    @Override
    public final void onClick(View view) {
      Intent intent = new Intent();
      Intrinsics.checkNotNullExpressionValue(view, "v");
      switch(view.getId()) {
      case R.id.wallet_details:
        intent.setClass(WalletMainActivity.this, WalletDetailsActivity.class);
        WalletMainActivity.this.startActivity(intent);
        break;
      case R.id.top_up:
        intent.setClass(WalletMainActivity.this, WalletTopUpActivity.class);
        WalletMainActivity.this.startActivity(intent);
        break;
      case R.id.top_up_caption:
        WebActivity.launcher.open(WalletMainActivity.this, WalletMainActivity.this.getString(R.string.top_up_caption), "https://app.company.example/static/contract/balance.html");
      }

    }
  };

  @Override
  public void initParams() {
    this.setContentView(R.layout.activity_wallet_main);
    View view = this.findViewById(R.id.wallet_value);
    Intrinsics.checkNotNullExpressionValue(view, "findViewById(R.id.wallet_value)");
    this.walletValue = (TextView)view;
    view = this.findViewById(R.id.value_top_up);
    Intrinsics.checkNotNullExpressionValue(view, "findViewById(R.id.value_top_up)");
    this.valueTopUp = (TextView)view;
    view = this.findViewById(R.id.value_give);
    Intrinsics.checkNotNullExpressionValue(view, "findViewById(R.id.value_give)");
    this.valueGive = (TextView)view;
    // top_up_caption is a container: its inner my_title text gets the caption, and the container
    // itself takes the clicks.
    view = this.findViewById(R.id.top_up_caption);
    ((TextView)view.findViewById(R.id.my_title)).setText(R.string.top_up_caption);
    this.findViewById(R.id.wallet_details).setOnClickListener(this.clickListener);
    this.findViewById(R.id.top_up).setOnClickListener(this.clickListener);
    view.setOnClickListener(this.clickListener);
  }

  @Override
  public void initViews() {
  }

  @Override
  public void onCreate(Bundle bundle) {
    super.onCreate(bundle);
    this.setToolbarTitle(this.getString(R.string.my_wallet));
    if (UserManager.instance.isLoggedIn()) {
      this.registerLogoutReceiver();
    } else {
      this.finish();
    }
  }

  @Override
  public void onStart() {
    // Filling the amounts here rather than in onCreate rereads them whenever the screen is shown
    // again, such as after coming back from top-up.
    super.onStart();
    TextView textView = this.walletValue;
    if (textView == null) {
      Intrinsics.throwUninitializedPropertyAccessException("walletValue");
    }

    textView.setText(UserManager.instance.userInfo.balance);
    textView = this.valueTopUp;
    if (textView == null) {
      Intrinsics.throwUninitializedPropertyAccessException("valueTopUp");
    }

    textView.setText(String.valueOf(UserManager.instance.userInfo.money));
    textView = this.valueGive;
    if (textView == null) {
      Intrinsics.throwUninitializedPropertyAccessException("valueGive");
    }

    textView.setText(String.valueOf(UserManager.instance.userInfo.giveMoney));
  }
}
