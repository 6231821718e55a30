/*
 * Robolectric tests for PhoneLoginActivity against the stub server. Sending a code checks the
 * number field first, asks the server for a six-digit code, disables the button and counts down
 * each second. Logging in refuses a wrong code and, with the right one, saves tokens, loads the
 * account and finishes with the access token as its result. start resets the saved tokens before
 * building the activity, so each test begins logged out.
 */
package com.syvotra.android.unfraudable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import app.user.session.UserManager;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import stubserver.StubServer;
import testsupport.ServerRule;
import testsupport.Wait;

@RunWith(RobolectricTestRunner.class)
public class PhoneLoginActivityTest {
    private static final String PHONE = "13800000000";
    @Rule
    public final ServerRule stub = new ServerRule();
    private StubServer server;
    private PhoneLoginActivity login;

    @Before
    public void start() {
        server = stub.server;
        // Tokens are overwritten before the activity is built, because the login test asserts the
        // account is not logged in after a wrong code.
        UserManager.instance.saveTokens("", "");
        login = Robolectric.buildActivity(PhoneLoginActivity.class).setup().get();
    }

    @Test
    public void sendSmsChecksTheNumberAsksTheServerAndCountsDown() {
        login.sendButton.performClick();
        assertEquals(login.getString(R.string.please_input) + login.getString(R.string.hint_phone_number), login.phoneNumber.getError().toString());
        // A seven-digit number fails the phone check, so no code is recorded on the server for it.
        login.phoneNumber.setText("1380000");
        login.sendButton.performClick();
        assertEquals(login.getString(R.string.phone_error), login.phoneNumber.getError().toString());
        assertNull(server.lastSmsCode("1380000"));

        login.phoneNumber.setText(PHONE);
        login.sendButton.performClick();
        // The label reading "60s" shows the server answered and the countdown began. Idling the
        // main looper one second then moves it to "59s".
        Wait.until(() -> "60s".contentEquals(login.sendButton.getText()));
        assertTrue(server.lastSmsCode(PHONE).matches("\\d{6}"));
        assertFalse(login.sendButton.isEnabled());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("59s", login.sendButton.getText().toString());
    }

    @Test
    public void loginRefusesAWrongCodeThenSavesTheTokensLoadsTheAccountAndReturns() {
        login.phoneNumber.setText(PHONE);
        login.sendButton.performClick();
        Wait.until(() -> server.lastSmsCode(PHONE) != null);
        String code = server.lastSmsCode(PHONE);

        // This picks a six-digit code that differs from the real one whichever value the server
        // sent.
        login.verifyCode.setText(code.equals("111111") ? "222222" : "111111");
        login.loginButton.performClick();
        Wait.until(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(UserManager.instance.isLoggedIn());

        login.verifyCode.setText(code);
        login.loginButton.performClick();
        // Finishing marks a completed login. The result intent carries the saved access token
        // under "UserToken".
        Wait.until(login::isFinishing);
        assertTrue(UserManager.instance.isLoggedIn());
        assertEquals(PHONE, UserManager.instance.userInfo.phone);
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        assertEquals(UserManager.instance.getAccessToken(), shadowOf(login).getResultIntent().getStringExtra("UserToken"));
    }
}
