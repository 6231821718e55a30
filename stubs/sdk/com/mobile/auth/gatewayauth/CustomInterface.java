// Stands in for Aliyun's one-click carrier login SDK (sign-in service), which no registry serves.
// A plain stand-in: it reports that one-click login is not available here.
package com.mobile.auth.gatewayauth;

import android.content.Context;

public interface CustomInterface {
    void onClick(Context context);
}
