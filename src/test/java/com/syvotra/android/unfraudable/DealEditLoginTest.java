/*
 * Checks that an editor opened with stored tokens, after loginAndSubmit, gets the deal handed back
 * by the server and submits again, stopping at the verify alert because this user is not verified.
 * The session comes straight from the stub server rather than through logIn.
 */
package com.syvotra.android.unfraudable;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import app.user.session.UserManager;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;
import testsupport.ServerRule;
import testsupport.Wait;

@RunWith(RobolectricTestRunner.class)
public class DealEditLoginTest {
    @Rule
    public final ServerRule stub = new ServerRule();
    private StubServer server;

    @Before
    public void start() {
        server = stub.server;
    }

    @Test
    public void afterLoginTheEditorTakesTheDealOverThroughTheGuestLoginPathAndTriesToSendAgain() {
        // createSession returns the access token first and the refresh token second, the order
        // saveTokens takes them in.
        String[] tokens = server.createSession("13500000000");
        String signId = server.createDeal("13500000000", "Lease", 12);
        UserManager.instance.saveTokens(tokens[0], tokens[1]);
        Intent intent = new Intent().putExtra("signId", signId).putExtra("keyName", "lease-key").putExtra("title", "Lease");
        DealEditActivity editor = Robolectric.buildActivity(DealEditActivity.class, intent).setup().get();

        editor.loginAndSubmit();

        // the server hands the deal back and the editor submits again; this user is not verified yet
        Wait.until(() -> editor.alertDialog.dialog.isAdded());
        assertEquals(editor.getString(R.string.alert_verify_info), editor.alertDialog.dialog.strInfo);
        // The deal keeps its id through the hand-back.
        assertEquals(signId, editor.signId);
    }
}
