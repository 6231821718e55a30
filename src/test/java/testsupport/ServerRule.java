package testsupport;

import app.user.session.UserManager;

import org.junit.rules.ExternalResource;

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
}
