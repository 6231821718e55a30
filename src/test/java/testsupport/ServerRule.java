/*
 * A JUnit rule that gives each test its own StubServer, points the api.base.url property at it
 * before the test and stops it afterwards. Its helpers log a phone in by storing server-issued
 * tokens, load the account through LoginManager, and read the server's private records by
 * reflection.
 */
package testsupport;

import androidx.appcompat.app.AppCompatActivity;

import api.biz.LoginManager;
import app.user.session.UserManager;
import app.view.callback.TwoFieldCallback;

import org.junit.rules.ExternalResource;

import java.lang.reflect.Field;
import java.util.Map;

import stubserver.StubServer;

/** Runs stubs/server on a free loopback port around each test, the app pointed at it. */
public class ServerRule extends ExternalResource {
    public StubServer server;

    @Override
    protected void before() {
        server = StubServer.start(0);
        // Set for every test, since each start picks a new port.
        System.setProperty("api.base.url", server.baseUrl());
    }

    @Override
    protected void after() {
        server.stop();
    }

    /** The phone's session, its tokens stored as a login stores them. */
    public StubServer logIn(String phone) {
        String[] tokens = server.createSession(phone);
        UserManager.instance.saveTokens(tokens[0], tokens[1]);
        return server;
    }

    /** Loads the account detail as the app does after login. */
    public static void loadAccount(AppCompatActivity host) {
        // A one-element array lets the anonymous callback set a flag that the lambda below reads.
        // Wait.until idles the looper so the callback can run; if only onDone is ever called, the
        // wait times out and fails the test.
        boolean[] done = {false};
        new LoginManager(host).loadIndexDetail(UserManager.instance.getAccessToken(), false, new TwoFieldCallback() {
            public void onResult(String a, String b) { done[0] = true; }
            public void onDone() { }
        });
        Wait.until(() -> done[0]);
    }

    /** The server's record of a deal (package-private there). */
    public Object deal(String signId) throws Exception {
        // Takes two reflective steps: the server's deals field, then that object's own deals map,
        // looked up by sign id. The result is null when there is no such deal.
        return ((Map<?, ?>) field(field(server, "deals"), "deals")).get(signId);
    }

    /** A field of one of the server's records, read by reflection. */
    public static Object field(Object record, String name) throws Exception {
        Field f = record.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(record);
    }
}
