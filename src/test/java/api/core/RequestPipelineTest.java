/*
 * Checks the request pipeline against a local stub server: a failed connection and a reply code
 * other than 200 must both reach the caller's callback as a failure with a message, and a built
 * request carries an Authorization header only while a token is stored. The base URL reaches the
 * request layer through the api.base.url system property, and each asynchronous result lands in an
 * array that Wait.until polls.
 */
package api.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import api.biz.LoginManager;
import app.api.request.InfoRequest;
import app.view.callback.TwoFieldCallback;
import com.syvotra.android.unfraudable.DealAddActivity;
import app.http.GetRequest;
import app.http.HttpResponse;
import app.user.session.UserManager;

import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;
import testsupport.Wait;

@RunWith(RobolectricTestRunner.class)
public class RequestPipelineTest {

    @Test
    public void networkFailureEndsAsFailureWithTheNetworkMessage() {
        StubServer server = StubServer.start(0);
        // Stopping the server right after it starts leaves a URL on which nothing listens, so the
        // request fails at the network level rather than with a reply.
        server.stop();
        System.setProperty("api.base.url", server.baseUrl());
        // Slot 0 holds success as text and slot 1 the message; both stay null until handleResult
        // is called.
        String[] result = new String[2];
        RequestBuilder builder = new RequestBuilder()
                .setApiName("/api/v1/index/detail")
                .setContentType("application/json")
                .setResponseClass(JSONObject.class)
                .setUiOperator(new ApiContract() {
                    @Override
                    public Object buildRequest() {
                        return new JSONObject();
                    }

                    @Override
                    public void parseResponse(HttpResponse response, Object parsed) {
                    }

                    @Override
                    public void handleResult(boolean success, String message) {
                        result[0] = String.valueOf(success);
                        result[1] = message;
                    }
                });
        new InfoRequest().sendRequest(builder);
        Wait.until(() -> result[0] != null);
        assertEquals("false", result[0]);
        assertEquals("网络错误，请重新再试", result[1]);
    }

    @Test
    public void aReplyCodeOtherThan200EndsAsFailureWithTheServersMessage() {
        StubServer server = StubServer.start(0);
        System.setProperty("api.base.url", server.baseUrl());
        try {
            // Empty tokens mean no Authorization header is added, as the last test shows.
            UserManager.instance.saveTokens("", "");
            String[] result = new String[2];
            DealAddActivity host = Robolectric.buildActivity(DealAddActivity.class).setup().get();
            new LoginManager(host).loadIndexDetail("unknown-token", false, new TwoFieldCallback() {
                @Override
                public void onResult(String token, String message) {
                    result[0] = token;
                    result[1] = message;
                }

                @Override
                public void onDone() {
                }
            });
            Wait.until(() -> result[1] != null);
            assertEquals("登录已失效,请重新登录", result[1]);
            // A failed load must not fill in the user's phone.
            assertNull(UserManager.instance.userInfo.phone);
        } finally {
            server.stop();
        }
    }

    @Test
    public void authorizationHeaderOnlyWithAStoredToken() {
        UserManager.instance.saveTokens("", "");
        GetRequest anonymous = new RequestBuilder().buildRequest(new JSONObject());
        assertNull(anonymous.headers.get("Authorization"));
        // DeviceId is sent even without a login.
        assertFalse(anonymous.headers.get("DeviceId").isEmpty());

        UserManager.instance.saveTokens("access-1", "refresh-1");
        GetRequest signedIn = new RequestBuilder().buildRequest(new JSONObject());
        assertEquals("Bearer access-1", signedIn.headers.get("Authorization"));
    }
}
