package testsupport;

import app.user.session.UserManager;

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

    /** The server's record of a deal (package-private there). */
    public Object deal(String signId) throws Exception {
        return ((Map<?, ?>) field(field(server, "deals"), "deals")).get(signId);
    }

    /** A field of one of the server's records, read by reflection. */
    public static Object field(Object record, String name) throws Exception {
        Field f = record.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(record);
    }
}
