// Stands in for Aliyun's one-click carrier login SDK (sign-in service), which no registry serves.
// A plain stand-in: it reports that one-click login is not available here; this config only
// holds its values.
package com.mobile.auth.gatewayauth;

public class AuthUIConfig {
    public final String appPrivacyOneName;
    public final String appPrivacyOneUrl;
    public final int appPrivacyBaseColor;
    public final int appPrivacyColor;
    public final boolean privacyState;
    public final boolean checkboxHidden;
    public final int statusBarColor;
    public final int statusBarUIFlag;
    public final boolean lightColor;
    public final String navText;
    public final String authPageActIn;
    public final String authPageActInExit;
    public final String authPageActOut;
    public final String authPageActOutExit;
    public final String vendorPrivacyPrefix;
    public final String vendorPrivacySuffix;
    public final String logoImgPath;
    public final int screenOrientation;

    private AuthUIConfig(Builder b) {
        this.appPrivacyOneName = b.appPrivacyOneName;
        this.appPrivacyOneUrl = b.appPrivacyOneUrl;
        this.appPrivacyBaseColor = b.appPrivacyBaseColor;
        this.appPrivacyColor = b.appPrivacyColor;
        this.privacyState = b.privacyState;
        this.checkboxHidden = b.checkboxHidden;
        this.statusBarColor = b.statusBarColor;
        this.statusBarUIFlag = b.statusBarUIFlag;
        this.lightColor = b.lightColor;
        this.navText = b.navText;
        this.authPageActIn = b.authPageActIn;
        this.authPageActInExit = b.authPageActInExit;
        this.authPageActOut = b.authPageActOut;
        this.authPageActOutExit = b.authPageActOutExit;
        this.vendorPrivacyPrefix = b.vendorPrivacyPrefix;
        this.vendorPrivacySuffix = b.vendorPrivacySuffix;
        this.logoImgPath = b.logoImgPath;
        this.screenOrientation = b.screenOrientation;
    }

    public static class Builder {
        private String appPrivacyOneName;
        private String appPrivacyOneUrl;
        private int appPrivacyBaseColor;
        private int appPrivacyColor;
        private boolean privacyState;
        private boolean checkboxHidden;
        private int statusBarColor;
        private int statusBarUIFlag;
        private boolean lightColor;
        private String navText;
        private String authPageActIn;
        private String authPageActInExit;
        private String authPageActOut;
        private String authPageActOutExit;
        private String vendorPrivacyPrefix;
        private String vendorPrivacySuffix;
        private String logoImgPath;
        private int screenOrientation;

        public Builder setAppPrivacyOne(String name, String url) {
            this.appPrivacyOneName = name;
            this.appPrivacyOneUrl = url;
            return this;
        }

        public Builder setAppPrivacyColor(int baseColor, int color) {
            this.appPrivacyBaseColor = baseColor;
            this.appPrivacyColor = color;
            return this;
        }

        public Builder setPrivacyState(boolean privacyState) {
            this.privacyState = privacyState;
            return this;
        }

        public Builder setCheckboxHidden(boolean checkboxHidden) {
            this.checkboxHidden = checkboxHidden;
            return this;
        }

        public Builder setStatusBarColor(int statusBarColor) {
            this.statusBarColor = statusBarColor;
            return this;
        }

        public Builder setStatusBarUIFlag(int statusBarUIFlag) {
            this.statusBarUIFlag = statusBarUIFlag;
            return this;
        }

        public Builder setLightColor(boolean lightColor) {
            this.lightColor = lightColor;
            return this;
        }

        public Builder setNavText(String navText) {
            this.navText = navText;
            return this;
        }

        public Builder setAuthPageActIn(String in, String exit) {
            this.authPageActIn = in;
            this.authPageActInExit = exit;
            return this;
        }

        public Builder setAuthPageActOut(String in, String exit) {
            this.authPageActOut = in;
            this.authPageActOutExit = exit;
            return this;
        }

        public Builder setVendorPrivacyPrefix(String prefix) {
            this.vendorPrivacyPrefix = prefix;
            return this;
        }

        public Builder setVendorPrivacySuffix(String suffix) {
            this.vendorPrivacySuffix = suffix;
            return this;
        }

        public Builder setLogoImgPath(String logoImgPath) {
            this.logoImgPath = logoImgPath;
            return this;
        }

        public Builder setScreenOrientation(int screenOrientation) {
            this.screenOrientation = screenOrientation;
            return this;
        }

        public AuthUIConfig create() {
            return new AuthUIConfig(this);
        }
    }
}
