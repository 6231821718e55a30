/*
 * Tests the real-name verification screen against a stub server. submit() fills the name and ID
 * fields and taps next; the test then reads field errors, toasts, the started Alipay hand-off and
 * the certify id the server recorded. Local checks stop an empty name or a wrong-length ID before
 * any request, while a well-formed but invalid ID reaches the server and is refused. After the
 * hand-off, each returned result makes the screen check the certification status, and only a
 * passed one finishes it with RESULT_OK and reloads the user's details.
 */
package com.syvotra.android.unfraudable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import app.user.session.UserManager;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;
import testsupport.ServerRule;
import testsupport.Wait;

@RunWith(RobolectricTestRunner.class)
public class VerifiedActivityTest {
    private static final String PHONE = "13900000000";
    @Rule
    public final ServerRule stub = new ServerRule();
    private StubServer server;
    private VerifiedActivity screen;

    @Before
    public void start() {
        server = stub.logIn(PHONE);
        // The screen is built after log-in, so its requests carry the session.
        screen = Robolectric.buildActivity(VerifiedActivity.class).setup().get();
    }

    private void submit(String name, String id) {
        ((EditText) screen.findViewById(R.id.personal_name)).setText(name);
        ((EditText) screen.findViewById(R.id.personal_code)).setText(id);
        screen.findViewById(R.id.personal_next).performClick();
    }

    @Test
    public void anEmptyNameOrABadIdNumberIsNotSent() {
        // A well-formed ID with no name, so only the name check can fire.
        submit("", "11010519491231002X");
        assertEquals(screen.getString(R.string.input_name), screen.nameInput.getError().toString());
        // Sixteen characters, two short of 18, so the local ID check refuses it.
        submit("张三", "1101051949123100");
        assertEquals(screen.getString(R.string.error_id_code), screen.codeInput.getError().toString());
        submit("张三", "11010519491231002Z"); // 18 characters, but not an ID number: the server refuses it
        Wait.until(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("身份证号码格式不正确", ShadowToast.getTextOfLatestToast());
        // No certify id at the server shows the refused request created no certification.
        assertNull(server.lastCertifyId(PHONE));
        long settled = System.currentTimeMillis() + 300; // the request's end reaches the screen
        Wait.until(() -> System.currentTimeMillis() > settled);
        assertFalse(screen.alipayCallback.dialog.dialog.isAdded()); // no spinner left over the form
    }

    @Test
    public void theAlipayHandOffReturnsNotVerifiedUntilTheCertificationPasses() {
        submit("张三", "11010519491231002X");
        // The hand-off is started for a result, so the reply can be fed back with receiveResult
        // below.
        Wait.until(() -> shadowOf(screen).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult handOff = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(30000, handOff.requestCode);
        String certifyId = server.lastCertifyId(PHONE);
        // The screen keeps the id the server issued, and it uses that id when asking for the
        // status.
        assertEquals(certifyId, screen.certifyId);
        assertTrue(handOff.intent.getDataString().startsWith("alipays://platformapi/startapp?appId=20000067&url="));
        // The url parameter points at the stub server's certify page for this id.
        assertEquals(server.baseUrl() + "/certify/" + certifyId, handOff.intent.getData().getQueryParameter("url"));

        // A cancelled return still makes the screen check the status; the status has not passed,
        // so the screen stays open.
        shadowOf(screen).receiveResult(handOff.intent, Activity.RESULT_CANCELED, new Intent());
        Wait.until(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("尚未通过实名认证", ShadowToast.getTextOfLatestToast()); // status "0": not verified yet
        assertFalse(screen.isFinishing());

        // Passing the certification at the server before the second result is what lets this
        // status check succeed.
        server.passCertification(certifyId);
        shadowOf(screen).receiveResult(handOff.intent, Activity.RESULT_OK, new Intent());
        Wait.until(screen::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals("1", UserManager.instance.userInfo.validate); // the reloaded detail's "validate"
        assertEquals("张三", UserManager.instance.userInfo.userName);
    }
}
