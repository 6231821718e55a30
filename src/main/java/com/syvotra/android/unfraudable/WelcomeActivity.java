/*
 * Routes the app at start-up. initViews asks for the phone state permission when it is missing;
 * whether the permission was already held, granted or denied, LoginManager.loadUserData then runs
 * with userDataCallback. A token leads to checkSignature, no token goes straight to openDealPage,
 * and onDone opens phone login, whose result comes back to onActivityResult. checkSignature
 * fetches the signature for a signed-in user and then, on any outcome, calls openDealPage, which
 * picks the deal screen and finishes this one.
 */
package com.syvotra.android.unfraudable;

import app.user.session.UserManager;
import app.view.callback.TwoFieldCallback;
import app.view.callback.ResultCallback;
import api.biz.LoginManager;
import api.biz.AuthFlow;
import pub.devrel.easypermissions.EasyPermissions;
import pub.devrel.easypermissions.PermissionRequest;
import pub.devrel.easypermissions.helper.PermissionHelper;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import androidx.core.content.ContextCompat;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class WelcomeActivity extends app.ui.base.BaseActivity {
  public LoginManager loginManager;
  public AuthFlow signature;
  /**
   * The request code 10086 used in onDone must match the one onActivityResult checks.
   */
  public final TwoFieldCallback userDataCallback = new TwoFieldCallback() {
    @Override
    public void onResult(String accessToken, String message) {
      if (accessToken != null) {
        WelcomeActivity.runCheckSignature(WelcomeActivity.this);
      } else {
        WelcomeActivity.runOpenDealPage(WelcomeActivity.this);
      }

    }

    @Override
    public void onDone() {
      Intent intent = new Intent();
      intent.setClass(WelcomeActivity.this, PhoneLoginActivity.class);
      WelcomeActivity.this.startActivityForResult(intent, 10086);
    }
  };

  @Override
  public void initParams() {
    this.setContentView(R.layout.activity_welcome);
    this.loginManager = new LoginManager(this);
    this.signature = new AuthFlow(this);
  }

  @Override
  public void initViews() {
    // Ask for the phone state permission first; with it granted the user data loads right away.
    String[] permissions = {"android.permission.READ_PHONE_STATE"};
    int sdkInt = Build.VERSION.SDK_INT;
    boolean hasPermissions = true;
    // Before API level M permissions are granted at install time, so the check counts as passed.
    if (sdkInt >= Build.VERSION_CODES.M) {
      for (String permission : permissions) {
        if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
          hasPermissions = false;
          break;
        }
      }
    } else {
      Log.w("EasyPermissions", "hasPermissions: API version < M, returning true by default");
    }

    if (!hasPermissions) {
      String[] requested = {"android.permission.READ_PHONE_STATE"};
      PermissionHelper<?> helper = PermissionHelper.newInstance(this);
      String rationale = this.getString(R.string.permission_app);
      // If the app string is null, the library's default rationale text is used instead.
      if (rationale == null) {
        Context context = helper.getContext();
        if (context != null) {
          rationale = context.getString(pub.devrel.easypermissions.R.string.rationale_ask);
        } else {
          rationale = null;
        }
      }

      String positiveText = helper.getContext().getString(android.R.string.ok);
      String negativeText = helper.getContext().getString(android.R.string.cancel);
      // Any null dialog text throws here before the request is built.
      if (rationale == null) {
        Intrinsics.throwNpe();
      }

      if (positiveText == null) {
        Intrinsics.throwNpe();
      }

      if (negativeText == null) {
        Intrinsics.throwNpe();
      }

      // Request code 301; the permission callbacks below handle the outcome and do not look at
      // requestCode.
      PermissionRequest request = new PermissionRequest.Builder(this, 301, requested).setRationale(rationale).setPositiveButtonText(positiveText).setNegativeButtonText(negativeText).setTheme(R.style.Theme_AppCompat_DayNight_Dialog).build();
      EasyPermissions.requestPermissions(request);
    } else {
      LoginManager loginManager = this.loginManager;
      if (loginManager == null) {
        Intrinsics.throwUninitializedPropertyAccessException("bizWelcome");
      }

      loginManager.loadUserData(this.userDataCallback, false);
    }
  }

  @Override
  public void onPermissionsGranted(int requestCode, List<String> perms) {
    LoginManager loginManager = this.loginManager;
    if (loginManager == null) {
      Intrinsics.throwUninitializedPropertyAccessException("bizWelcome");
    }

    loginManager.loadUserData(this.userDataCallback, false);
  }

  /**
   * A denial continues exactly like a grant, so the permission is not needed to proceed.
   */
  @Override
  public void onPermissionsDenied(int requestCode, List<String> perms) {
    LoginManager loginManager = this.loginManager;
    if (loginManager == null) {
      Intrinsics.throwUninitializedPropertyAccessException("bizWelcome");
    }

    loginManager.loadUserData(this.userDataCallback, false);
  }

  public final void checkSignature() {
    if (UserManager.instance.isLoggedIn()) {
      AuthFlow checker = this.signature;
      if (checker == null) {
        Intrinsics.throwUninitializedPropertyAccessException("signature");
      }

      // Both the error and the success path open the deal page; the message is not used.
      checker.fetchUserSignature(new ResultCallback() {
        @Override
        public void onError(String errMsg) {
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
    // Without deals the user goes to DealAddActivity, otherwise to DealManageActivity; finish
    // drops the welcome screen from the back stack.
    intent.setClass(this, !UserManager.instance.userInfo.hasDeals ? DealAddActivity.class : DealManageActivity.class);
    this.startActivity(intent);
    this.finish();
  }

  /**
   * Static helpers let the anonymous callbacks reach these instance methods.
   */
  public static final void runCheckSignature(WelcomeActivity activity) {
    activity.checkSignature();
  }

  public static final void runOpenDealPage(WelcomeActivity activity) {
    activity.openDealPage();
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // resultCode is not checked, so a cancelled phone login still reaches checkSignature, which
    // goes on to openDealPage when nobody is signed in.
    if (requestCode == 10086) {
      this.checkSignature();
    } else {
      this.openDealPage();
    }

  }
}
