/*
 * Drives sign-in for the activity. loadUserData refreshes the stored tokens and then loads the
 * account detail. It falls back to one-tap login through AuthHelper when tokens are missing and
 * the visitor has passed the visit limit, or when the server refuses the refresh. A login token
 * from AuthHelper goes to the direct phone login endpoint. A present or refreshed token goes to
 * loadIndexDetail, which rebuilds UserManager's UserInfo. All requests share the one InfoRequest
 * and the loading dialog of the ViewLifecycleBinder.
 */
package api.biz;

import android.text.TextUtils;
import app.auth.impl.AuthHelper;
import app.auth.impl.AuthStarter;
import app.http.HttpResponse;
import app.callback.ResultCallback;
import app.thread.TaskScheduler;
import app.thread.ThreadType;
import app.view.callback.TwoFieldCallback;
import app.view.callback.ViewLifecycleBinder;
import app.api.request.InfoRequest;
import api.core.ApiContract;
import api.core.RequestBuilder;
import app.user.session.AppPrefs;
import app.user.session.UserInfo;
import app.user.session.UserManager;
import app.model.device.TokenLoginResponse;
import app.model.device.RefreshResponse;
import app.model.device.RefreshToken;
import app.model.device.TokenData;
import app.model.account.AccountInfo;
import app.model.device.account.AccountResponse;
import app.model.device.account.TokenRequest;
import androidx.appcompat.app.AppCompatActivity;

public final class LoginManager {
    /**
     * Management of User Login/Refresh
     */
    public final AppCompatActivity context;
    public final InfoRequest apiProcessor;
    /**
     * Holds the last login token received from AuthHelper in openLogin; it is kept apart from the
     * tokens stored in UserManager.
     */
    public String accessToken;
    public AuthHelper authHelper;
    public final ViewLifecycleBinder loader;

    public LoginManager(AppCompatActivity context) {
        this.context = context;
        apiProcessor = new InfoRequest();
        loader = new ViewLifecycleBinder(context);
    }

    /**
     * New User Login
     *
     * @param callback Callback subscriber
     */
    public final void openLogin(final TwoFieldCallback callback, final boolean showLoading) {
        // The dialog opened here is dismissed by onError and onCancel below.
        if (showLoading) {
            loader.controller.showDialog();
        }
        // The helper and its privacy settings are built only once; later calls reuse the same
        // instance.
        if (authHelper == null) {
            AuthHelper helper = new AuthHelper(context);
            helper.privacyName = "《示例软件协议》";
            helper.privacyUrl = "https://app.example/static/contract/user.html";
            helper.navTitle = "一键登录";
            this.authHelper = helper;
        }
        if (authHelper != null) {
            // AuthHelper reports through ResultCallback: the login token arrives in onToken, a
            // failure message in onError.
            ResultCallback listener = new ResultCallback() {

                public final String tag = "AuthAliYun";

                @Override
                public void onError(String message) {
                    // Failure reports (null, null) and resets the not-logged-in visit count to 0
                    // both in memory and in prefs. The next loadUserData without tokens then reads
                    // 0 and answers through onResult instead of reopening login.
                    loader.controller.dismissDialog();
                    callback.onResult(null, null);
                    UserManager.instance.noLoginVisitCount = 0;
                    AppPrefs.instance.saveNoLoginVisitCount(0);
                }

                @Override
                public void onToken(String loginToken) {
                    // The token is stored in the field before the request is sent; TokenLoginTask
                    // gets this manager, showLoading and the callback, and acts as the request's
                    // contract.
                    accessToken = loginToken;
                    TokenLoginTask loginTask = new TokenLoginTask(LoginManager.this, showLoading, callback);
                    if (apiProcessor == null) {
                        throw null;
                    }
                    RequestBuilder builder = new RequestBuilder();
                    builder.apiName = "/api/v1/login/direct/phone";
                    builder.contentType = "application/json";
                    builder.uiOperator = loginTask;
                    builder.responseClass = TokenLoginResponse.class;
                    apiProcessor.sendRequest(builder);
                }

                @Override
                public void onCancel() {
                    // Cancel reports onDone rather than onResult, then closes the dialog.
                    callback.onDone();
                    loader.controller.dismissDialog();
                }
            };
            // logoPath is cleared on every call, including when an existing helper is reused,
            // before the starter is scheduled.
            authHelper.logoPath = null;
            AuthStarter starter = new AuthStarter(authHelper, listener);
            // The starter runs through TaskScheduler with the Background thread type; the listener
            // above receives its outcome.
            TaskScheduler.INSTANCE.schedule(ThreadType.Background, 20, starter);
        }
    }

    /**
     * User Refresh
     *
     * @param callback Callback subscriber
     */
    public final void loadUserData(final TwoFieldCallback callback, final boolean showLoading) {
        final String accessToken = UserManager.instance.getAccessToken();
        final String refreshToken = UserManager.instance.getRefreshToken();
        // A refresh is tried only when both tokens are non-empty. TextUtils.isEmpty treats null
        // and "" alike, so a missing token of either kind leads to the visit-count branch.
        if (!TextUtils.isEmpty(accessToken) && !TextUtils.isEmpty(refreshToken)) {
            if (showLoading) {
                loader.controller.showDialog();
            }
            ApiContract apiContract = new ApiContract() {

                @Override
                public Object buildRequest() {
                    RefreshToken request = new RefreshToken();
                    // The refresh token is read again at build time rather than taken from the
                    // local copy above.
                    request.setRefresh(UserManager.instance.getRefreshToken());
                    return request;
                }

                @Override
                public void parseResponse(HttpResponse response, Object result) {
                    RefreshResponse refreshResponse = (RefreshResponse) result;
                    response.success = refreshResponse.getCode() == 200;
                    response.message = refreshResponse.getMsg();
                    if (response.success) {
                        TokenData tokenData = refreshResponse.getData();
                        String access = tokenData.getAccess_token();
                        String refresh = tokenData.getRefresh_token();
                        // On code 200 both new tokens replace the stored ones, so handleResult
                        // reads the new access token.
                        UserManager.instance.saveTokens(access, refresh);
                        return;
                    }
                    // Codes 900006 to 900009 inclusive, e.g. 900007, clear both tokens and reopen
                    // login. Any other failure code, such as 500, leaves the stored tokens as they
                    // were, so handleResult still finds the old access token and loads the detail
                    // with it.
                    if (refreshResponse.getCode() >= 900006 && refreshResponse.getCode() <= 900009) {
                        UserManager.instance.saveTokens("", "");
                        openLogin(callback, showLoading);
                    }
                }

                @Override
                public void handleResult(boolean success, String message) {
                    // Read after parseResponse, so on success this is the refreshed token. A refused
                    // refresh has cleared it (getAccessToken then gives ""), which skips the detail load;
                    // parseResponse has then reopened login, which reports to the callback itself.
                    String token = UserManager.instance.getAccessToken();
                    if (!TextUtils.isEmpty(token)) {

                        loadIndexDetail(token, showLoading, callback);
                    } else if (success) {
                        callback.onResult(null, message);
                        loader.controller.dismissDialog();
                    }
                }
            };
            if (apiProcessor == null) {
                throw null;
            }
            RequestBuilder builder = new RequestBuilder();
            builder.apiName = "/api/v1/refresh";
            builder.contentType = "application/json";
            builder.uiOperator = apiContract;
            builder.responseClass = RefreshResponse.class;
            apiProcessor.sendRequest(builder);
        } else {
            UserManager manager = UserManager.instance;
            // Zero means not yet loaded, so the count is read from prefs and then kept in
            // noLoginVisitCount.
            if (manager.noLoginVisitCount == 0) {
                // If prefs also hold 0, the field stays 0 and prefs are read again on the next
                // call.
                manager.noLoginVisitCount = AppPrefs.instance.prefs.getInt("user-no-login-visit-edit-deal-count", 0);
            }
            // A count above 5, i.e. 6 or more, reopens login. Counts from 0 to 5 answer with the
            // local accessToken, which may be null, empty, or a token whose refresh token is
            // missing.
            if (manager.noLoginVisitCount > 5) {
                openLogin(callback, showLoading);
            } else {
                callback.onResult(accessToken, null);
            }
        }
    }

    /**
     * User detail
     *
     * @param accessToken Token for requesting
     * @param callback    Callback subscriber
     */
    public final void loadIndexDetail(final String accessToken, final boolean showLoading, final TwoFieldCallback callback) {
        // The dialog may already be open from loadUserData; handleResult dismisses it whatever the
        // outcome.
        if (showLoading) {
            loader.controller.showDialog();
        }
        ApiContract apiContract = new ApiContract() {

            @Override
            public Object buildRequest() {
                TokenRequest request = new TokenRequest();
                // The token given by the caller, not the one in UserManager, is sent and is also
                // passed back through the callback.
                request.setToken(accessToken);
                return request;
            }

            @Override
            public void parseResponse(HttpResponse response, Object result) {
                AccountResponse accountResponse = (AccountResponse) result;
                response.success = accountResponse.getCode() == 200;
                response.message = accountResponse.getMsg();
                if (response.success) {
                    UserManager manager = UserManager.instance;
                    // A new UserInfo replaces the previous one before its fields are filled, so no
                    // old values carry over on success.
                    UserInfo info = new UserInfo();
                    manager.userInfo = info;
                    AccountInfo account = accountResponse.getData();
                    info.money = account.getMoney();
                    info.giveMoney = account.getGive_money();
                    info.validate = account.getValidate();
                    info.authStatus = account.getCompany_state();
                    info.phone = account.getPhone();
                    info.userName = account.getUser_name();
                    info.companyName = account.getCompany_name();
                    info.companyValidate = account.getCompany_validate();
                    String notifyNum = account.getNotify_num();
                    // notify_num and sign_num arrive as strings. Integer.parseInt throws
                    // NumberFormatException for null or non-decimal text, and the fields after
                    // that point are then not set.
                    info.messageCount = Integer.parseInt(notifyNum);
                    info.canManage = account.isTo_manage();
                    info.balance = account.getBalance();
                    info.signature = account.getSignature();
                    // A user with deals starts on the deal list (WelcomeActivity.openDealPage).
                    if (Integer.parseInt(account.getSign_num()) > 0) {
                        // Account state is only ever set to true here; zero deals leave it as it
                        // was.
                        manager.setAccountState(true);
                    }
                }
            }

            @Override
            public void handleResult(boolean success, String message) {
                // The callback may be null; when present, it gets the token and the message on
                // both success and failure.
                if (callback != null) {
                    callback.onResult(accessToken, message);
                }
                loader.controller.dismissDialog();
            }
        };
        if (apiProcessor == null) {
            throw null;
        }
        RequestBuilder builder = new RequestBuilder();
        builder.apiName = "/api/v1/index/detail";
        builder.contentType = "application/json";
        builder.uiOperator = apiContract;
        builder.responseClass = AccountResponse.class;
        apiProcessor.sendRequest(builder);
    }

}
