/*
 * Checks the settings screen without a stub server: tokens are seeded straight into UserManager,
 * the logout broadcast is watched through LocalBroadcasts, and started activities are read from
 * Robolectric's shadow. Logout must clear both tokens, send one "all-login-exit" broadcast, finish
 * the screen and open the add screen. A screen destroyed earlier must not react to that broadcast.
 * With empty tokens the exit row is hidden, while the other rows still open web pages.
 */
package com.syvotra.android.unfraudable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import app.user.session.UserManager;
import broadcast.LocalBroadcasts;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    @Test
    public void logoutClearsTheSessionClosesScreensAndOpensTheAddScreen() {
        // A saved session makes the exit row visible; the third test shows it hidden when the
        // tokens are empty.
        UserManager.instance.saveTokens("access", "refresh");
        List<String> received = new ArrayList<>();
        // Registered before the click, so the receiver counts exactly the broadcasts the logout
        // sends.
        LocalBroadcasts.register("all-login-exit", new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                received.add(intent.getAction());
            }
        });
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();

        settings.findViewById(R.id.exit).performClick();

        assertEquals("", UserManager.instance.getAccessToken());
        assertEquals("", UserManager.instance.getRefreshToken());
        // Exactly one: a second delivery would mean logout broadcast twice.
        assertEquals(1, received.size());
        assertTrue(settings.isFinishing());
        assertEquals(DealAddActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aClosedScreenNoLongerHearsTheLogout() {
        UserManager.instance.saveTokens("access", "refresh");
        // VerifiedActivity serves as a screen that listens for the logout broadcast; it is fully
        // destroyed before the send, so its receiver should be gone.
        ActivityController<VerifiedActivity> verify = Robolectric.buildActivity(VerifiedActivity.class).setup();
        verify.pause().stop().destroy();
        LocalBroadcasts.send(new Intent("all-login-exit"));
        // Not finishing shows the destroyed screen no longer acts on the broadcast.
        assertFalse(verify.get().isFinishing());
    }

    @Test
    public void rowsOpenTheAgreementPagesAndShowTheVersion() {
        // Empty tokens mean no session, which hides the exit row.
        UserManager.instance.saveTokens("", "");
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals(android.view.View.GONE, settings.findViewById(R.id.exit).getVisibility());
        // The version row is an included layout, so its text is found through the inner right_txt
        // id.
        TextView version = settings.findViewById(R.id.version_url).findViewById(R.id.right_txt);
        assertEquals("1.0.0", version.getText().toString());

        settings.findViewById(R.id.secret_url).performClick();

        Intent page = shadowOf(settings).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("https://app.service.example/static/contract/privacy.html", page.getStringExtra("url"));
        // The page title is the row's own label string, passed as the name extra.
        assertEquals(settings.getString(R.string.secret_url), page.getStringExtra("name"));
    }
}
