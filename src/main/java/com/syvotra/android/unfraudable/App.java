/*
 * Stores the application context in the shared AppContext when the process starts, before any
 * activity is created.
 */
package com.syvotra.android.unfraudable;

import android.app.Application;

import context.AppContext;

/**
 * The application: hands its context to AppContext before any screen, preference, toast or
 * request needs it.
 */
public final class App extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        AppContext.instance.context = getApplicationContext();
    }
}
