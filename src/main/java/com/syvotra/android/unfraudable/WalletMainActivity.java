package com.syvotra.android.unfraudable;

import app.core.data.account.AccountManager;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import e.m.b.d_2;

public final class WalletMainActivity extends app.ui.base.BaseActivity {
  public TextView walletValue;
  public TextView valueTopUp;
  public TextView valueGive;
  public final View.OnClickListener clickListener = new View.OnClickListener() {
    @Override
    public final void onClick(View view) {
      Intent intent = new Intent();
      d_2.b(view, "v");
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
  public void initView() {
    this.setContentView(R.layout.activity_wallet_main);
    View view = this.findViewById(R.id.wallet_value);
    d_2.b(view, "findViewById(R.id.wallet_value)");
    this.walletValue = (TextView)view;
    view = this.findViewById(R.id.value_top_up);
    d_2.b(view, "findViewById(R.id.value_top_up)");
    this.valueTopUp = (TextView)view;
    view = this.findViewById(R.id.value_give);
    d_2.b(view, "findViewById(R.id.value_give)");
    this.valueGive = (TextView)view;
    view = this.findViewById(R.id.top_up_caption);
    ((TextView)view.findViewById(R.id.my_title)).setText(R.string.top_up_caption);
    this.findViewById(R.id.wallet_details).setOnClickListener(this.clickListener);
    this.findViewById(R.id.top_up).setOnClickListener(this.clickListener);
    view.setOnClickListener(this.clickListener);
  }

  @Override
  public void initData() {
  }

  @Override
  public void onCreate(Bundle bundle) {
    super.onCreate(bundle);
    this.setPageTitle(this.getString(R.string.my_wallet));
    AccountManager accountManager = AccountManager.INSTANCE;
    if (AccountManager.current.isLoggedIn()) {
      this.afterInit();
    } else {
      this.finish();
    }
  }

  @Override
  public void onStart() {
    super.onStart();
    TextView textView = this.walletValue;
    if (textView == null) {
      d_2.h("walletValue");
    }

    AccountManager accountManager = AccountManager.INSTANCE;
    textView.setText(AccountManager.current.userInfo.balance);
    textView = this.valueTopUp;
    if (textView == null) {
      d_2.h("valueTopUp");
    }

    accountManager = AccountManager.INSTANCE;
    textView.setText(String.valueOf(AccountManager.current.userInfo.topUpAmount));
    textView = this.valueGive;
    if (textView == null) {
      d_2.h("valueGive");
    }

    accountManager = AccountManager.INSTANCE;
    textView.setText(String.valueOf(AccountManager.current.userInfo.giveAmount));
  }
}
