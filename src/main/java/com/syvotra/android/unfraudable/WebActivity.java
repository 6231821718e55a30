/*
 * Opens a titled web page in its own screen. Launcher.open passes the title and url as intent
 * extras and limits opens to one per second through the static lastOpenTime. onCreate reads both
 * extras, loads the url and installs a UrlOverrideClient so any navigation returns to that url.
 */
package com.syvotra.android.unfraudable;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class WebActivity extends app.ui.base.BaseActivity {
  /**
   * Static, so the one-second limit spans every caller; at 0 the first open always passes.
   */
  public static long lastOpenTime;
  public static final Launcher launcher = new Launcher(null);
  public WebView webView;

  @Override
  public void initParams() {
    this.setContentView(R.layout.activity_web);
    this.webView = this.findViewById(R.id.web);
  }

  @Override
  public void initViews() {
  }

  @Override
  public void onCreate(Bundle bundle) {
    super.onCreate(bundle);
    String name = this.getIntent().getStringExtra("name");
    String url = this.getIntent().getStringExtra("url");
    this.setToolbarTitle(name);
    WebView webView = this.webView;
    if (webView != null) {
      webView.loadUrl(url);
    }

    webView = this.webView;
    if (webView != null) {
      webView.setWebViewClient(new UrlOverrideClient(url));
    }

  }

  public static final class Launcher {
    public Launcher(DefaultConstructorMarker marker) {
    }

    // Opens the page unless another one was opened less than a second ago.
    public final void open(Activity activity, String name, String url) {
      if (activity == null) {
        Intrinsics.checkNotNullParameter(activity, "context");
      }

      if (System.currentTimeMillis() - WebActivity.lastOpenTime >= 1000L) {
        Intent intent = new Intent();
        intent.setClass(activity, WebActivity.class);
        intent.putExtra("name", name);
        intent.putExtra("url", url);
        activity.startActivity(intent);
        // The time is recorded only after a page is actually started, so ignored calls do not
        // extend the wait.
        WebActivity.lastOpenTime = System.currentTimeMillis();
      }

    }
  }
}
