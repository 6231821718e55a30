/*
 * Wraps a PhoneNumberAuthHelper to show a one-tap phone login page and turn its token results into
 * ResultCallback calls. startAuth builds the SDK instance and page layout on the first call only
 * and keeps them on the helper; every call then checks the environment and requests a token. The
 * nested TokenListener receives the outcome and closes the page through the same shared
 * authHelper, as does QuitClickListener when the custom view is clicked. The page fields must be
 * set before the first startAuth, because later calls reuse the stored configuration.
 */
package app.auth.impl;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mobile.auth.gatewayauth.AuthRegisterViewConfig;
import com.mobile.auth.gatewayauth.AuthUIConfig;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.mobile.auth.gatewayauth.TokenResultListener;
import com.mobile.auth.gatewayauth.model.TokenRet;

import app.callback.ResultCallback;
import common.JsonUtils;
import context.AppContext;

/**
 * Holds the activity that hosts the login page and the page settings read by startAuth; authHelper
 * stays null until the first startAuth.
 */
public class AuthHelper {
    public Activity activity;
    public PhoneNumberAuthHelper authHelper;
    public TextView switchAccountView;
    public String navTitle;
    public String privacyName;
    public String privacyUrl;
    public String logoPath;

    public AuthHelper(Activity activity) {
        this.activity = activity;
    }

    /**
     * Maps SDK token results onto ResultCallback. 600000 passes the token to onToken, 600001
     * returns silently, and anything else or unparsable data calls onCancel.
     */
    public class TokenListener implements TokenResultListener {
        /**
         * Receives onToken, onCancel or onError; it must be set before startAuth, which calls
         * onCancel on it directly when the environment is unusable.
         */
        public ResultCallback callback;

        @Override
        public void onTokenSuccess(String data) {
            // Stays null when parsing fails, which closes the page and ends in onCancel.
            TokenRet tokenRet = null;
            try {
                tokenRet = JsonUtils.fromJson(data, TokenRet.class, false);
            } catch (Exception ex) {
            }
            // 关闭授权页, for every code but 600001, which reports that the page has opened.
            if (tokenRet == null || !"600001".equals(tokenRet.getCode())) {
                authHelper.quitLoginPage();
            }
            if (tokenRet != null) {
                if ("600000".equals(tokenRet.getCode())) {
                    String token = tokenRet.getToken();
                    callback.onToken(token);
                    return;
                } else if ("600001".equals(tokenRet.getCode())) {
                    // 600001 时不做处理
                    return;
                }
            }
            callback.onCancel();
        }

        @Override
        public void onTokenFailed(String data) {
            TokenRet tokenRet = null;
            try {
                tokenRet = JsonUtils.fromJson(data, TokenRet.class, false);
            } catch (Exception ignored) {
            }
            // Only 700000 reaches onError, carrying the SDK message. Unparsable data or any
            // other code cancels.
            if (tokenRet != null) {
                if ("700000".equals(tokenRet.getCode())) {
                    callback.onError(tokenRet.getMsg());
                } else {
                    callback.onCancel();
                }
            } else {
                callback.onCancel();
            }
        }
    }

    /**
     * A null helper throws NullPointerException, which AuthStarter catches and reports through
     * onError.
     */
    public static void startAuth(AuthHelper helper, TokenListener listener) {
        if (helper == null)
            throw null;
        Context context = AppContext.instance.getContext();
        if (helper.authHelper == null) {
            helper.authHelper = PhoneNumberAuthHelper.getInstance(context, listener);
            //设置sdk的log开关
            helper.authHelper.setLoggerEnable(false);
            helper.authHelper.setAuthSDKInfo("YOUR_AUTH_SDK_INFO");
            // The listener is registered only inside this first-call block, so later calls keep
            // the first TokenListener on the SDK while the environment check below uses the one
            // passed now.
            helper.authHelper.setAuthListener(listener);             // 设置回调监听
            // Converts 50 dp to pixels with rounding, e.g. density 2.75 gives 50 × 2.75 + 0.5 =
            // 138 px; if reading resources throws, the raw 50 is kept.
            int picHeight = 50;
            try {
                picHeight = (int) (picHeight * context.getResources().getDisplayMetrics().density + 0.5f);
            } catch (Exception ex) {

            }
            RelativeLayout.LayoutParams layoutParamsPic = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, picHeight);
            layoutParamsPic.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
            // Same conversion for the view's 450 dp top margin, e.g. 900 px at density 2.
            picHeight = 450;
            try {
                picHeight = (int) (picHeight * context.getResources().getDisplayMetrics().density + 0.5f);
            } catch (Exception ex) {

            }
            layoutParamsPic.setMargins(0, picHeight, 0, 0);
            if (helper.switchAccountView == null) {
                helper.switchAccountView = new TextView(helper.activity);
            }
            if (!TextUtils.isEmpty(null)) {
                helper.switchAccountView.setText(null);
            } else {
                helper.switchAccountView.setText("");
            }
            helper.switchAccountView.setTextColor(0xFF999999);
            helper.switchAccountView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            helper.switchAccountView.setLayoutParams(layoutParamsPic);
            AuthRegisterViewConfig.Builder builder = new AuthRegisterViewConfig.Builder();
            if (helper.switchAccountView != null) {
                builder.setView(helper.switchAccountView);
            }
            builder.setRootViewId(0);
            // Clicking the registered view closes the login page through the helper's authHelper.
            builder.setCustomInterface(new QuitClickListener(helper));
            // Clears earlier XML and view registrations so the view is registered under
            // switch_acc_tv exactly once.
            helper.authHelper.removeAuthRegisterXmlConfig();
            helper.authHelper.removeAuthRegisterViewConfig();
            helper.authHelper.addAuthRegistViewConfig("switch_acc_tv", builder.build());
            AuthUIConfig.Builder authUIConfigBuilder = new AuthUIConfig.Builder();
            // The app privacy link is added only when both name and URL are non-empty.
            if (!TextUtils.isEmpty(helper.privacyName) && !TextUtils.isEmpty(helper.privacyUrl)) {
                authUIConfigBuilder.setAppPrivacyOne(helper.privacyName, helper.privacyUrl);
            }
            authUIConfigBuilder.setAppPrivacyColor(0xFF888888, Color.parseColor("#002E00"));
            // The agreement starts unchecked and its checkbox is hidden.
            authUIConfigBuilder.setPrivacyState(false);
            authUIConfigBuilder.setCheckboxHidden(true);
            authUIConfigBuilder.setStatusBarColor(Color.TRANSPARENT);
            authUIConfigBuilder.setStatusBarUIFlag(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            authUIConfigBuilder.setLightColor(true);
            authUIConfigBuilder.setNavText(helper.navTitle);
            authUIConfigBuilder.setAuthPageActIn("in_activity", "out_activity");
            //界面退出的动画，传递字符串的文件
            authUIConfigBuilder.setAuthPageActOut("in_activity", "out_activity");
            //设置隐私条款之前的字符串
            authUIConfigBuilder.setVendorPrivacyPrefix("《");
            //设置隐私条款之后的字符串
            authUIConfigBuilder.setVendorPrivacySuffix("》");
            //应用LOGO的图片资源名称
            authUIConfigBuilder.setLogoImgPath(helper.logoPath);
            //设置页面方向
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
                // Only API 26 takes the orientation of the activity beneath; every other version
                // locks to sensor portrait.
                authUIConfigBuilder.setScreenOrientation(ActivityInfo.SCREEN_ORIENTATION_BEHIND);
            } else {
                authUIConfigBuilder.setScreenOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
            }
            helper.authHelper.setAuthUIConfig(authUIConfigBuilder.create());
        }
        // Runs on every call, including ones that skip configuration; an unusable environment
        // cancels at once instead of opening the page.
        if (!helper.authHelper.checkEnvAvailable()) {
            listener.callback.onCancel();
        } else {
            // 5000 is the token request timeout in milliseconds; the result arrives on the
            // registered TokenListener.
            helper.authHelper.getLoginToken(helper.activity, 5000);
        }
    }
}
