// Stands in for Aliyun's one-click carrier login SDK (sign-in service), which no registry serves.
// A plain stand-in: it reports that one-click login is not available here; this config only
// holds its values.
package com.mobile.auth.gatewayauth;

import android.view.View;

public class AuthRegisterViewConfig {
    public final View view;
    public final int rootViewId;
    public final CustomInterface customInterface;

    private AuthRegisterViewConfig(Builder builder) {
        this.view = builder.view;
        this.rootViewId = builder.rootViewId;
        this.customInterface = builder.customInterface;
    }

    public static class Builder {
        private View view;
        private int rootViewId;
        private CustomInterface customInterface;

        public Builder setView(View view) {
            this.view = view;
            return this;
        }

        public Builder setRootViewId(int rootViewId) {
            this.rootViewId = rootViewId;
            return this;
        }

        public Builder setCustomInterface(CustomInterface customInterface) {
            this.customInterface = customInterface;
            return this;
        }

        public AuthRegisterViewConfig build() {
            return new AuthRegisterViewConfig(this);
        }
    }
}
