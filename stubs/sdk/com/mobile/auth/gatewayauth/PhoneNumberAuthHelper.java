// Stands in for Aliyun's one-click carrier login SDK (sign-in service), which no registry serves.
// A plain stand-in: it reports that one-click login is not available here, so the app goes on
// to SMS login.
package com.mobile.auth.gatewayauth;

import android.content.Context;

import java.util.LinkedHashMap;
import java.util.Map;

public class PhoneNumberAuthHelper {
    /** Code and message sent to onTokenFailed: one-click login is not available here. */
    public static final String CODE_UNAVAILABLE = "600008";
    public static final String MSG_UNAVAILABLE = "one-click login is not available here";

    private static PhoneNumberAuthHelper instance;

    private TokenResultListener listener;
    private final Map<String, AuthRegisterViewConfig> registerViewConfigs = new LinkedHashMap<>();
    private AuthUIConfig authUIConfig;

    private PhoneNumberAuthHelper() {
    }

    public static synchronized PhoneNumberAuthHelper getInstance(Context context, TokenResultListener listener) {
        if (instance == null) {
            instance = new PhoneNumberAuthHelper();
        }
        instance.listener = listener;
        return instance;
    }

    public void setLoggerEnable(boolean enable) {
    }

    /**
     * The key is ignored here, unlike the SDK, which needs it before it will fetch a token.
     */
    public void setAuthSDKInfo(String info) {
    }

    public void setAuthListener(TokenResultListener listener) {
        this.listener = listener;
    }

    public void removeAuthRegisterXmlConfig() {
    }

    public void removeAuthRegisterViewConfig() {
        registerViewConfigs.clear();
    }

    public void addAuthRegistViewConfig(String id, AuthRegisterViewConfig config) {
        registerViewConfigs.put(id, config);
    }

    public void setAuthUIConfig(AuthUIConfig config) {
        this.authUIConfig = config;
    }

    /** One-click login is not available here. */
    public boolean checkEnvAvailable() {
        return false;
    }

    /** Reports at once through onTokenFailed that one-click login is not available. */
    public void getLoginToken(Context context, int timeout) {
        if (listener != null) {
            // Here the failure comes before getLoginToken returns, while the SDK answers later
            // through the listener.
            listener.onTokenFailed("{\"code\":\"" + CODE_UNAVAILABLE + "\",\"msg\":\"" + MSG_UNAVAILABLE + "\"}");
        }
    }

    public void quitLoginPage() {
    }
}
