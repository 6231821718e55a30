/*
 * Sends the user to the home screen by starting the launcher's main intent through AppContext's
 * stored context, leaving the app's own activities untouched.
 */
package com.syvotra.android.unfraudable;

import android.content.Intent;

import context.AppContext;

/**
 * Back on the main screen's home page: the app goes to the background (the launcher comes to the
 * front) and the main screen stays alive, as it is never finished there.
 */
public final class BackPressHelper {

    public static void handle() {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        // Started from the application context, so a new task is required.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AppContext.instance.getContext().startActivity(intent);
    }
}
