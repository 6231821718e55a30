/*
 * Signs a user in by phone number and SMS code. The shared clickListener dispatches on the tapped
 * view's id. The send button validates the number and posts an SMS request, the login button
 * validates number and code and posts a code-login request, and the two hint links open
 * WebActivity pages. Both requests go through LoginManager's apiProcessor with its loader as
 * callback, and their replies are typed SmsLoginResponse and CodeLoginResponse. initParams binds
 * the view fields that onCreate then reads to set labels and attach the listener, and
 * updateCountdown switches the send button between its countdown and ready states.
 */
package com.syvotra.android.unfraudable;

import app.seal.CountdownStep;
import app.seal.PhoneLoginCallback;
import app.seal.PhoneLoginNavigator;

import api.core.RequestBuilder;
import api.core.RequestRunner;
import api.biz.CodeLoginTask;
import api.biz.LoginManager;
import api.biz.PhoneCodeRequest;

import app.view.callback.ViewLifecycleBinder;
import app.model.device.CodeLoginResponse;
import app.model.device.SmsLoginResponse;
import app.thread.TaskScheduler;
import app.ui.base.BaseActivity;
import app.user.session.UserManager;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import kotlin.jvm.internal.Intrinsics;

import java.util.Arrays;

public final class PhoneLoginActivity extends BaseActivity {

    public AppCompatEditText phoneNumber;
    public AppCompatEditText verifyCode;
    public Button sendButton;
    public Button loginButton;
    public TextView userHint;
    public TextView secretHint;
    /**
     * Set when an SMS request is posted; while true, further send taps return early. Only the send
     * branch sets it in this class, and nothing in this class clears it.
     */
    public boolean sendingSms;
    /**
     * Created in onCreate; both requests take its apiProcessor and loader from it.
     */
    public LoginManager loginBizProxy;

    /**
     * One listener serves the send button, login button and both links; it branches on getId, and
     * an id matching none of them does nothing.
     */
    public final View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intrinsics.checkNotNullExpressionValue(v, "v");

            int id = v.getId();
            // Send branch checks run in order: empty field, then length, then pending request, so
            // an empty field gets the "please input" message rather than phone_error.
            if (id == R.id.send_sms) {
                AppCompatEditText phoneInput = phoneNumber;
                if (phoneInput == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("phone");
                    throw null;
                }
                CharSequence phoneText = phoneInput.getText();
                if (phoneText == null || phoneText.length() == 0) {
                    AppCompatEditText emptyPhoneInput = phoneNumber;
                    if (emptyPhoneInput == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("phone");
                        throw null;
                    }
                    emptyPhoneInput.setError(getString(R.string.please_input) + getString(R.string.hint_phone_number));
                    return;
                }
                AppCompatEditText checkedPhoneInput = phoneNumber;
                if (checkedPhoneInput == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("phone");
                    throw null;
                }
                Editable checkedPhoneText = checkedPhoneInput.getText();
                // Only the length is checked, not the characters: any 11-character entry passes,
                // while a 10-character one gets phone_error.
                if (checkedPhoneText == null || checkedPhoneText.length() != 11) {
                    AppCompatEditText wrongPhoneInput = phoneNumber;
                    if (wrongPhoneInput == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("phone");
                        throw null;
                    }
                    wrongPhoneInput.setError(getString(R.string.phone_error));
                    return;
                }
                // A second tap while a send is pending is dropped, so this screen posts one SMS
                // request at a time.
                if (sendingSms) {
                    return;
                }
                sendingSms = true;
                Button button = sendButton;
                if (button == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("send");
                    throw null;
                }
                // Pins the minimum width to the current width so that shorter countdown text such
                // as "9s" does not make the button narrower.
                button.setMinWidth(button.getWidth());
                LoginManager loginManager = loginBizProxy;
                if (loginManager == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("loginBizProxy");
                    throw null;
                }
                AppCompatEditText sendPhoneInput = phoneNumber;
                if (sendPhoneInput == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("phone");
                    throw null;
                }
                String phone = String.valueOf(sendPhoneInput.getText());
                // PhoneLoginCallback is bound to this activity, and PhoneCodeRequest carries the
                // number and that callback; the request object becomes the builder's uiOperator.
                PhoneLoginCallback phoneLoginCallback = new PhoneLoginCallback(PhoneLoginActivity.this);
                RequestRunner requestRunner = loginManager.apiProcessor;
                PhoneCodeRequest phoneCodeRequest = new PhoneCodeRequest(phone, phoneLoginCallback);
                ViewLifecycleBinder viewLifecycleBinder = loginManager.loader;
                if (requestRunner == null) {
                    throw null;
                }
                // The builder names the endpoint, marks the body as JSON and ties the call to the
                // loader; responseClass tells the runner to parse the reply as SmsLoginResponse.
                RequestBuilder request = new RequestBuilder();
                request.apiName = "/api/v1/sms/login";
                request.contentType = "application/json";
                request.callback = viewLifecycleBinder;
                request.uiOperator = phoneCodeRequest;
                Intrinsics.checkNotNullExpressionValue(request, "processor.setApiName(\"/a\u2026setUiOperator(uiOperator)");

                request.responseClass = SmsLoginResponse.class;
                // sendRequest is the last step of the send branch; sendingSms stays true after it
                // returns.
                requestRunner.sendRequest(request);
            } else if (id == R.id.login) {
                // Login branch: unlike the send branch, a wrong-length number here gets the
                // "please input" message, and there is no pending-request guard, so repeated taps
                // each post a request.
                AppCompatEditText loginPhoneInput = phoneNumber;
                if (loginPhoneInput == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("phone");
                    throw null;
                }
                Editable loginPhoneText = loginPhoneInput.getText();
                if (loginPhoneText == null || loginPhoneText.length() != 11) {
                    AppCompatEditText wrongPhoneInput = phoneNumber;
                    if (wrongPhoneInput == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("phone");
                        throw null;
                    }
                    wrongPhoneInput.setError(getString(R.string.please_input) + getString(R.string.hint_phone_number));
                    return;
                }
                AppCompatEditText codeInput = verifyCode;
                if (codeInput == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("verifyCode");
                    throw null;
                }
                Editable codeText = codeInput.getText();
                // A null code counts as length 0. Codes of four or more characters are sent;
                // "123", for example, falls to the else branch and marks the code field.
                if ((codeText != null ? codeText.length() : 0) >= 4) {
                    LoginManager loginManager = loginBizProxy;
                    if (loginManager == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("loginBizProxy");
                        throw null;
                    }
                    AppCompatEditText requestPhoneInput = phoneNumber;
                    if (requestPhoneInput == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("phone");
                        throw null;
                    }
                    String phone = String.valueOf(requestPhoneInput.getText());
                    AppCompatEditText requestCodeInput = verifyCode;
                    if (requestCodeInput == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("verifyCode");
                        throw null;
                    }
                    String code = String.valueOf(requestCodeInput.getText());
                    PhoneLoginNavigator phoneLoginNavigator = new PhoneLoginNavigator(PhoneLoginActivity.this);
                    RequestRunner requestRunner = loginManager.apiProcessor;
                    // CodeLoginTask gets the LoginManager itself along with the phone, the code
                    // and a PhoneLoginNavigator bound to this activity, and serves as the
                    // uiOperator for the code-login request.
                    CodeLoginTask codeLoginTask = new CodeLoginTask(loginManager, phone, code, phoneLoginNavigator);
                    ViewLifecycleBinder viewLifecycleBinder = loginManager.loader;

                    if (requestRunner == null) {
                        throw null;
                    }
                    RequestBuilder request = new RequestBuilder();
                    request.apiName = "/api/v1/login/code";
                    request.contentType = "application/json";
                    request.callback = viewLifecycleBinder;
                    request.uiOperator = codeLoginTask;
                    Intrinsics.checkNotNullExpressionValue(request, "processor.setApiName(\"/a\u2026setUiOperator(uiOperator)");

                    request.responseClass = CodeLoginResponse.class;
                    requestRunner.sendRequest(request);
                } else {
                    // A code under four characters gets the "please input" prefix joined with the
                    // code hint, and no request is sent.
                    AppCompatEditText shortCodeInput = verifyCode;
                    if (shortCodeInput == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("verifyCode");
                        throw null;
                    }
                    shortCodeInput.setError(getString(R.string.please_input) + getString(R.string.hint_verify_code));
                    return;
                }
            } else if (id == R.id.user_hint) {
                // Both link branches pass the localized label as the page name and a fixed
                // contract address to openWebPage.
                String name = getString(R.string.user_url);
                Intrinsics.checkNotNullExpressionValue(name, "getString(R.string.user_url)");
                openWebPage(PhoneLoginActivity.this, name, "https://app.example/static/contract/user.html");
            } else if (id == R.id.secret_hint) {
                String name = getString(R.string.secret_url);
                Intrinsics.checkNotNullExpressionValue(name, "getString(R.string.secret_url)");
                openWebPage(PhoneLoginActivity.this, name, "https://app.example/static/contract/privacy.html");
            }
        }
    };

    /**
     * Runs the send-button countdown. While seconds is positive the button is disabled and shows,
     * for example, "30s" in grey on white, and a CountdownStep for this activity and seconds is
     * queued on the UI thread. At zero or below the button is enabled again with its send label, blue text
     * and blue background.
     */
    public static final void updateCountdown(final PhoneLoginActivity activity, int seconds) {
        if (seconds > 0) {
            Button button = activity.sendButton;
            if (button == null) {
                Intrinsics.throwUninitializedPropertyAccessException("send");
                throw null;
            }
            button.setEnabled(false);
            button.setText(seconds + "s");
            button.setTextColor(activity.getResources().getColor(R.color.colorAAAAAA));
            // Opaque white replaces the blue drawable that the zero branch puts back.
            button.setBackgroundColor(Color.WHITE);
            // Tick again after one second with the current count.
            TaskScheduler.INSTANCE.scheduleOnUi(1000, new CountdownStep(activity, seconds));
            return;
        }
        Button button = activity.sendButton;
        if (button == null) {
            Intrinsics.throwUninitializedPropertyAccessException("send");
            throw null;
        }
        button.setEnabled(true);
        button.setText(R.string.send_sms);
        button.setTextColor(activity.getResources().getColor(R.color.color3583BD));
        button.setBackgroundResource(R.drawable.bg_button_blue);
    }

    /**
     * Starts WebActivity with the page title under the extra "name" and the address under "url";
     * nothing is returned to this activity.
     */
    public static final void openWebPage(PhoneLoginActivity activity, String name, String url) {
        Intent intent = new Intent();
        intent.setClass(activity, WebActivity.class);
        intent.putExtra("name", name);
        intent.putExtra("url", url);
        activity.startActivity(intent);
    }

    /**
     * Always returns RESULT_OK with the current access token under "UserToken", even when no
     * login happened here. The caller gets whatever getAccessToken returns for the current
     * session.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        intent.putExtra("UserToken", UserManager.instance.getAccessToken());
        setResult(RESULT_OK, intent);
        super.onBackPressed();
    }

    @Override
    public void initViews() {
    }

    /**
     * Inflates activity_phone_login and binds the six view fields; each cast throws
     * ClassCastException if the layout gives that id a different widget type.
     */
    @Override
    public void initParams() {
        setContentView(R.layout.activity_phone_login);

        View phoneView = findViewById(R.id.phone_number);
        Intrinsics.checkNotNullExpressionValue(phoneView, "findViewById(R.id.phone_number)");
        phoneNumber = (AppCompatEditText) phoneView;

        View codeView = findViewById(R.id.verify_code);
        Intrinsics.checkNotNullExpressionValue(codeView, "findViewById(R.id.verify_code)");
        verifyCode = (AppCompatEditText) codeView;

        View sendView = findViewById(R.id.send_sms);
        Intrinsics.checkNotNullExpressionValue(sendView, "findViewById(R.id.send_sms)");
        sendButton = (Button) sendView;

        View loginView = findViewById(R.id.login);
        Intrinsics.checkNotNullExpressionValue(loginView, "findViewById(R.id.login)");
        loginButton = (Button) loginView;

        View userHintView = findViewById(R.id.user_hint);
        Intrinsics.checkNotNullExpressionValue(userHintView, "findViewById(R.id.user_hint)");
        userHint = (TextView) userHintView;

        View secretHintView = findViewById(R.id.secret_hint);
        Intrinsics.checkNotNullExpressionValue(secretHintView, "findViewById(R.id.secret_hint)");
        secretHint = (TextView) secretHintView;
    }

    /**
     * Sets the title, creates the LoginManager, labels the two links and attaches clickListener.
     * The view fields read here must already be bound by initParams; a null one ends in the
     * uninitialized-property exception.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolbarTitle(getString(R.string.phone_login));

        loginBizProxy = new LoginManager(this);
        TextView userLink = userHint;
        if (userLink == null) {
            Intrinsics.throwUninitializedPropertyAccessException("useUrl");
            throw null;
        }
        // Wraps the localized label in the bracket pair from the format string; a label "X"
        // becomes "《X》".
        String userLabel = String.format("《%s》", Arrays.copyOf(new Object[]{getString(R.string.user_url)}, 1));
        Intrinsics.checkNotNullExpressionValue(userLabel, "java.lang.String.format(format, *args)");
        userLink.setText(userLabel);

        TextView secretLink = secretHint;
        if (secretLink == null) {
            Intrinsics.throwUninitializedPropertyAccessException("secretUrl");
            throw null;
        }
        String secretLabel = String.format("《%s》", Arrays.copyOf(new Object[]{getString(R.string.secret_url)}, 1));
        Intrinsics.checkNotNullExpressionValue(secretLabel, "java.lang.String.format(format, *args)");
        secretLink.setText(secretLabel);

        // The same clickListener instance serves all four views, so the action that runs is chosen
        // only by view id.
        Button send = sendButton;
        if (send == null) {
            Intrinsics.throwUninitializedPropertyAccessException("send");
            throw null;
        }
        send.setOnClickListener(clickListener);
        Button login = loginButton;
        if (login == null) {
            Intrinsics.throwUninitializedPropertyAccessException("login");
            throw null;
        }
        login.setOnClickListener(clickListener);
        userLink.setOnClickListener(clickListener);
        secretLink.setOnClickListener(clickListener);
    }
}
