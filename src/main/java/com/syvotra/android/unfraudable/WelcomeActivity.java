package com.syvotra.android.unfraudable;

import app.core.data.account.AccountManager;
import app.core.data.biz.callback.ConfigCallback;
import app.core.data.biz.callback.SignatureCallback;
import app.core.data.biz.proxy.BizWelcome;
import app.core.data.biz.proxy.SignatureChecker;
import a.f.a.h.c_2;
import a.f.a.h.i.e_2;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import e.m.b.d_2;

import java.util.List;

public final class WelcomeActivity extends app.ui.base.BaseActivity {
  public BizWelcome bizWelcome;
  public SignatureChecker signature;
  public final ConfigCallback configCallback = new ConfigCallback() {
    @Override
    public void onResult(String msg, String code) {
      if (msg != null) {
        WelcomeActivity.runCheckSignature(WelcomeActivity.this);
      } else {
        WelcomeActivity.runOpenDealPage(WelcomeActivity.this);
      }

    }

    @Override
    public void onLoginRequired() {
      Intent intent = new Intent();
      intent.setClass(WelcomeActivity.this, PhoneLoginActivity.class);
      WelcomeActivity.this.startActivityForResult(intent, 10086);
    }
  };

  @Override
  public void initView() {
    this.setContentView(R.layout.activity_welcome);
    this.bizWelcome = new BizWelcome(this);
    this.signature = new SignatureChecker(this);
  }

  @Override
  public void initData() {
    // Ask for the phone state permission first; with it granted the config loads right away.
    String[] permissions = {"android.permission.READ_PHONE_STATE"};
    int sdkInt = Build.VERSION.SDK_INT;
    boolean hasPermissions = true;
    if (sdkInt >= 23) {
      for (String permission : permissions) {
        if (c.f.e.a_2.a(this, permission) != 0) {
          hasPermissions = false;
          break;
        }
      }
    } else {
      Log.w("EasyPermissions", "hasPermissions: API version < M, returning true by default");
    }

    if (!hasPermissions) {
      String[] requested = {"android.permission.READ_PHONE_STATE"};
      e_2 helper = Build.VERSION.SDK_INT < 23 ? new a.f.a.h.i.d_2<>(this) : new a.f.a.h.i.b(this);
      String rationale = this.getString(R.string.permission_app);
      if (rationale == null) {
        Context context = helper.b();
        if (context != null) {
          rationale = context.getString(a.f.a.b.rationale_ask);
        } else {
          rationale = null;
        }
      }

      String positiveText = helper.b().getString(android.R.string.ok);
      String negativeText = helper.b().getString(android.R.string.cancel);
      if (rationale == null) {
        d_2.f();
      }

      if (positiveText == null) {
        d_2.f();
      }

      if (negativeText == null) {
        d_2.f();
      }

      a.f.a.h.d_2 request = new a.f.a.h.d_2(helper, requested, 301, rationale, positiveText, negativeText, R.style.Theme_AppCompat_DayNight_Dialog, null);
      c_2.c(request);
    } else {
      BizWelcome bizWelcome = this.bizWelcome;
      if (bizWelcome == null) {
        d_2.h("bizWelcome");
      }

      bizWelcome.loadConfig(this.configCallback, false);
    }
  }

  @Override
  public void m(int requestCode, List<String> list) {
    BizWelcome bizWelcome = this.bizWelcome;
    if (bizWelcome == null) {
      d_2.h("bizWelcome");
    }

    bizWelcome.loadConfig(this.configCallback, false);
  }

  @Override
  public void j(int requestCode, List<String> list) {
    BizWelcome bizWelcome = this.bizWelcome;
    if (bizWelcome == null) {
      d_2.h("bizWelcome");
    }

    bizWelcome.loadConfig(this.configCallback, false);
  }

  public final void checkSignature() {
    AccountManager accountManager = AccountManager.INSTANCE;
    if (AccountManager.current.isLoggedIn()) {
      SignatureChecker checker = this.signature;
      if (checker == null) {
        d_2.h("signature");
      }

      checker.check(new SignatureCallback() {
        @Override
        public void onFail(String errMsg) {
          WelcomeActivity.runOpenDealPage(WelcomeActivity.this);
        }

        @Override
        public void onSuccess(String msg) {
          WelcomeActivity.runOpenDealPage(WelcomeActivity.this);
        }
      });
    } else {
      this.openDealPage();
    }
  }

  public final void openDealPage() {
    Intent intent = new Intent();
    AccountManager accountManager = AccountManager.INSTANCE;
    intent.setClass(this, !AccountManager.current.userInfo.hasDeals ? DealAddActivity.class : DealManageActivity.class);
    this.startActivity(intent);
    this.finish();
  }

  public static final void runCheckSignature(WelcomeActivity activity) {
    activity.checkSignature();
  }

  public static final void runOpenDealPage(WelcomeActivity activity) {
    activity.openDealPage();
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (requestCode == 10086) {
      this.checkSignature();
    } else {
      this.openDealPage();
    }

  }
}
