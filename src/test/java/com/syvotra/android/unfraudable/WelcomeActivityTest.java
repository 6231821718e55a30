/*
 * Drives the app from its launcher through AppRunner against a fresh StubServer per test, and
 * checks which screen the start reaches for guests, users with and without deals, a stored
 * signature, an expired refresh token and SMS login. Each test sets up server records and the
 * session in UserManager and AppPrefs first, then launches. It then follows screens until none
 * opens for two seconds and asserts on the screen in front and on the stored session.
 */
package com.syvotra.android.unfraudable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;

import app.user.session.AppPrefs;
import app.user.session.UserManager;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.mobile.auth.gatewayauth.TokenResultListener;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.lang.reflect.Field;
import java.time.Clock;
import java.time.Duration;

import stubserver.StubServer;
import testsupport.Wait;
import testsupport.AppRunner;
import testsupport.ServerRule;

@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {
    @Rule
    public final ServerRule stub = new ServerRule();
    private StubServer server;

    @Before
    public void start() {
        // The rule's before() has already run here, so the server is started and the base URL
        // property already points at it.
        server = stub.server;
    }

    @Test
    public void aGuestReachesTheAddScreenWhetherThePhonePermissionIsGrantedOrNot() {
        UserManager.instance.saveTokens("", "");
        AppRunner granted = new AppRunner().launch();
        assertEquals(DealAddActivity.class, granted.follow(2000).getClass());

        // A fresh runner whose permission requests are answered with denial, set before launch so
        // that the first request already gets that answer.
        AppRunner refused = new AppRunner();
        refused.grantPermissions = false;
        refused.launch();
        assertEquals(DealAddActivity.class, refused.follow(2000).getClass());
    }

    @Test
    public void storedTokensAreRefreshedAndTheAccountLoadedAtStart() {
        // createSession returns the access token at index 0 and the refresh token at index 1, the
        // order saveTokens takes.
        String[] tokens = server.createSession("13900000000");
        UserManager.instance.saveTokens(tokens[0], tokens[1]);

        AppRunner app = new AppRunner().launch();
        app.follow(2000);

        assertTrue(UserManager.instance.isLoggedIn());
        // Both tokens differing from the stored ones shows that a refresh ran during the start,
        // not only that a session existed.
        assertNotEquals(tokens[0], UserManager.instance.getAccessToken());
        assertNotEquals(tokens[1], UserManager.instance.getRefreshToken());
        assertEquals("13900000000", UserManager.instance.userInfo.phone);
    }

    @Test
    public void aUserWithDealsStartsOnTheMainScreenAndOneWithoutOnTheAddScreen() {
        stub.logIn("13900000002");
        // Only the first session gets a deal, which names its phone; the phone logged in next has
        // none, so the two launches differ only in that.
        server.createDeal("13900000003", "Lease", 2, "13900000002");
        assertEquals(DealManageActivity.class, new AppRunner().launch().follow(2000).getClass());

        stub.logIn("13900000004");
        assertEquals(DealAddActivity.class, new AppRunner().launch().follow(2000).getClass());
    }

    @Test
    public void aStoredSignatureIsDownloadedBeforeTheMainScreenOpens() throws Exception {
        String[] tokens = server.createSession("13900000001");
        // A real PNG is encoded so that the downloaded signature is non-empty image bytes, which
        // the file length check below relies on.
        Bitmap signature = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        signature.compress(Bitmap.CompressFormat.PNG, 100, png);
        server.setSignature("13900000001", png.toByteArray());
        UserManager.instance.saveTokens(tokens[0], tokens[1]);

        // This user has no deals, hence DealAddActivity; the preference and the saved file show
        // that the signature came from the server.
        assertEquals(DealAddActivity.class, new AppRunner().launch().follow(2000).getClass());
        assertEquals("server", AppPrefs.instance.prefs.getString("signature-source", ""));
        assertTrue(new File(AppPrefs.instance.getSignatureName()).length() > 0);
    }

    @Test
    public void aGuestPastFiveVisitsIsSentToSmsLoginSinceOneClickLoginIsUnavailableAndACarrierTokenWouldLogIn() {
        UserManager.instance.saveTokens("", "");
        // The stored visit count is set to six, one past the five in the test name, and the
        // in-memory count is cleared as well before launch.
        AppPrefs.instance.saveNoLoginVisitCount(6);
        UserManager.instance.noLoginVisitCount = 0;

        assertEquals(PhoneLoginActivity.class, new AppRunner().launch().follow(2000).getClass());

        // were the carrier SDK to deliver a token after all, the token path logs in
        String carrierToken = server.issueCarrierToken("13700000000");
        TokenResultListener sdkListener = sdkListener();
        // Hands the listener a success payload carrying a token the server issued for that phone,
        // so the login is checked by the phone in the loaded account.
        sdkListener.onTokenSuccess("{\"code\":\"600000\",\"token\":\"" + carrierToken + "\"}");
        Wait.until(() -> "13700000000".equals(UserManager.instance.userInfo.phone));
        assertTrue(UserManager.instance.isLoggedIn());
    }

    /** The listener the app registered with the carrier SDK stand-in. */
    private static TokenResultListener sdkListener() {
        try {
            // Reads the private static instance and then its listener field; a missing field or
            // denied access becomes a test failure through AssertionError.
            Field instance = PhoneNumberAuthHelper.class.getDeclaredField("instance");
            Field listener = PhoneNumberAuthHelper.class.getDeclaredField("listener");
            instance.setAccessible(true);
            listener.setAccessible(true);
            return (TokenResultListener) listener.get(instance.get(null));
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void anExpiredRefreshTokenClearsTheSessionAndOpensLogin() {
        stub.logIn("13900000000");
        // Moves the server's clock 31 days ahead, so the refresh token it issued counts as expired
        // when the app uses it at start.
        server.setClock(Clock.offset(Clock.systemUTC(), Duration.ofDays(31)));

        AppRunner app = new AppRunner().launch();
        // Taken before following, since follow moves current() to whichever screen ends up in
        // front.
        Activity welcome = app.current();
        Activity screen = app.follow(2000);

        assertFalse(UserManager.instance.isLoggedIn());
        assertEquals("", UserManager.instance.getRefreshToken());
        assertEquals(PhoneLoginActivity.class, screen.getClass());
        // the start waits for the login's result, as for a guest, and opens no deal screen before it
        assertFalse(welcome.isFinishing());
    }

    @Test
    public void afterSmsLoginTheStartGoesOnToTheMainScreen() {
        UserManager.instance.saveTokens("", "");
        AppPrefs.instance.saveNoLoginVisitCount(6);
        UserManager.instance.noLoginVisitCount = 0;
        AppRunner app = new AppRunner().launch();
        // The same guest setup as the previous test, so the start lands on PhoneLoginActivity.
        PhoneLoginActivity login = (PhoneLoginActivity) app.follow(2000);

        login.phoneNumber.setText("13600000000");
        login.sendButton.performClick();
        // The code exists only once the send request has reached the server from a worker thread,
        // so the test waits for it instead of reading it at once.
        Wait.until(() -> server.lastSmsCode("13600000000") != null);
        login.verifyCode.setText(server.lastSmsCode("13600000000"));
        login.loginButton.performClick();

        // follow hands the login's result back to the start screen, which then goes on to
        // DealAddActivity because this user has no deals.
        assertEquals(DealAddActivity.class, app.follow(2000).getClass());
        assertTrue(UserManager.instance.isLoggedIn());
    }
}
