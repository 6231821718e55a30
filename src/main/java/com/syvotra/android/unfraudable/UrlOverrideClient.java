/*
 * Keeps a WebView on one fixed address: every navigation it is asked about is cancelled and the
 * stored url is loaded instead.
 */
package com.syvotra.android.unfraudable;

import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import kotlin.jvm.internal.Intrinsics;

public final class UrlOverrideClient extends WebViewClient {
  public final String url;

  // Every navigation reloads the page the activity was opened with.
  @Override
  public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
    if (view == null) {
      Intrinsics.checkNotNullParameter(view, "view");
    }

    if (request == null) {
      Intrinsics.checkNotNullParameter(request, "request");
    }

    view.loadUrl(this.url);
    // Returning true tells WebView the request is handled here, so the requested target is not
    // loaded.
    return true;
  }

  public UrlOverrideClient(String url) {
    this.url = url;
  }
}
