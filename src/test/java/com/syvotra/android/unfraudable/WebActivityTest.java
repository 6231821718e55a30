/*
 * Checks under Robolectric that tapping the user hint on PhoneLoginActivity starts WebActivity,
 * that WebActivity shows the agreement title in its toolbar and loads the agreement page, and that
 * its WebViewClient keeps a link to another site from replacing that page. The intent taken from
 * the login screen is passed to a second controller by hand, as the system would deliver it.
 */
package com.syvotra.android.unfraudable;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WebActivityTest {

    @Test
    public void theLoginScreensAgreementLinkOpensThePageWithItsTitleAndKeepsNavigationOnIt() {
        PhoneLoginActivity login = Robolectric.buildActivity(PhoneLoginActivity.class).setup().get();
        // The click only queues the intent; nothing builds the WebActivity until the test does so
        // from that intent.
        login.userHint.performClick();
        Intent intent = shadowOf(login).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), intent.getComponent().getClassName());
        WebActivity web = Robolectric.buildActivity(WebActivity.class, intent).setup().get();

        TextView title = web.findViewById(R.id.toolbar_title);
        assertEquals(login.getString(R.string.user_url), title.getText().toString());
        assertEquals("https://app.example/static/contract/user.html", shadowOf(web.webView).getLastLoadedUrl());

        WebView view = web.webView;
        // The request is built by hand because only the handler is under test; the last loaded URL
        // staying the agreement page shows the other site was not loaded into this view.
        shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, new android.webkit.WebResourceRequest() {
            public android.net.Uri getUrl() { return android.net.Uri.parse("https://elsewhere.example/"); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return true; }
            public String getMethod() { return "GET"; }
            public java.util.Map<String, String> getRequestHeaders() { return new java.util.HashMap<>(); }
        });
        assertEquals("https://app.example/static/contract/user.html", shadowOf(view).getLastLoadedUrl());
    }
}
