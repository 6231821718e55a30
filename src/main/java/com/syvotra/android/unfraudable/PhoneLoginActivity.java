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
import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import kotlin.jvm.internal.Intrinsics;

import java.util.Arrays;

/**
 * Login screen that asks for an SMS code for an 11-character phone number, then signs in with that
 * number and the code. On back it always hands the session access token to the caller as its
 * result.
 */
public final class PhoneLoginActivity extends BaseActivity {

    public AppCompatEditText phoneNumber;
    public AppCompatEditText verifyCode;
    public Button sendButton;
    public Button loginButton;
    public TextView useUrl;
    public TextView secretUrl;
    public boolean sendingSms;
    public LoginManager loginBizProxy;

    /**
     * One listener serves the send button, the login button and both agreement links, branching on
     * the clicked view's id. An id matching none of them does nothing.
     */
    public final View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intrinsics.checkNotNullExpressionValue(v, "v");

            int i = v.getId();
            if (i == R.id.send_sms) {
                AppCompatEditText phoneInput = phoneNumber;
                if (phoneInput == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("phone");
                    throw null;
                }
                CharSequence text = phoneInput.getText();
                // An empty field gets the "please input" prompt, not the length error, so this
                // check must stay ahead of the length check.
                if (text == null || text.length() == 0) {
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
                Editable text2 = checkedPhoneInput.getText();
                // Only the character count is checked: any 11 characters pass, and whether they
                // are digits is not verified here.
                if (text2 == null || text2.length() != 11) {
                    AppCompatEditText wrongPhoneInput = phoneNumber;
                    if (wrongPhoneInput == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("phone");
                        throw null;
                    }
                    wrongPhoneInput.setError(getString(R.string.phone_error));
                    return;
                }
                // The flag is set before the request is built, so a second tap while it is set
                // returns here and sends no second code request.
                if (sendingSms) {
                    return;
                }
                sendingSms = true;
                Button button = sendButton;
                if (button == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("send");
                    throw null;
                }
                // Pins the current width as the minimum so the button keeps its size when the
                // label changes to a shorter countdown text such as "59s".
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
                PhoneLoginCallback phoneLoginCallback = new PhoneLoginCallback(PhoneLoginActivity.this);
                // The runner and lifecycle binder come from the login manager created in onCreate.
                // A null runner ends the tap with a thrown exception.
                RequestRunner requestRunner = loginManager.apiProcessor;
                PhoneCodeRequest phoneCodeRequest = new PhoneCodeRequest(phone, phoneLoginCallback);
                ViewLifecycleBinder viewLifecycleBinder = loginManager.loader;
                if (requestRunner == null) {
                    throw null;
                }
                RequestBuilder request = new RequestBuilder();
                // The phone number and the callback holding this activity travel with the request
                // as its UI operator. The reply is parsed as SmsLoginResponse.
                request.apiName = "/api/v1/sms/login";
                request.contentType = "application/json";
                request.callback = viewLifecycleBinder;
                request.uiOperator = phoneCodeRequest;
                Intrinsics.checkNotNullExpressionValue(request, "processor.setApiName(\"/a\u2026setUiOperator(uiOperator)");

                request.responseClass = SmsLoginResponse.class;
                requestRunner.sendRequest(request);
            } else if (i == R.id.login) {
                AppCompatEditText loginPhoneInput = phoneNumber;
                if (loginPhoneInput == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("phone");
                    throw null;
                }
                Editable text3 = loginPhoneInput.getText();
                // The login path checks the length again because the number can be edited after
                // the code was sent.
                if (text3 == null || text3.length() != 11) {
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
                Editable text4 = codeInput.getText();
                // A code shorter than 4 characters, including an empty or null field, is rejected
                // before any request. Longer codes are sent unchanged.
                if ((text4 != null ? text4.length() : 0) >= 4) {
                    LoginManager loginManager2 = loginBizProxy;
                    if (loginManager2 == null) {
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
                    RequestRunner requestRunner2 = loginManager2.apiProcessor;
                    // The task gets the login manager, the number and the code. The navigator
                    // holds this activity for use once the reply arrives.
                    CodeLoginTask codeLoginTask = new CodeLoginTask(loginManager2, phone, code, phoneLoginNavigator);
                    ViewLifecycleBinder viewLifecycleBinder2 = loginManager2.loader;

                    if (requestRunner2 == null) {
                        throw null;
                    }
                    RequestBuilder request2 = new RequestBuilder();
                    request2.apiName = "/api/v1/login/code";
                    request2.contentType = "application/json";
                    request2.callback = viewLifecycleBinder2;
                    request2.uiOperator = codeLoginTask;
                    Intrinsics.checkNotNullExpressionValue(request2, "processor.setApiName(\"/a\u2026setUiOperator(uiOperator)");

                    request2.responseClass = CodeLoginResponse.class;
                    requestRunner2.sendRequest(request2);
                } else {
                    AppCompatEditText shortCodeInput = verifyCode;
                    if (shortCodeInput == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("verifyCode");
                        throw null;
                    }
                    shortCodeInput.setError(getString(R.string.please_input) + getString(R.string.hint_verify_code));
                    return;
                }
            } else if (i == R.id.user_hint) {
                PhoneLoginActivity phoneLoginActivity = PhoneLoginActivity.this;
                String string = getString(R.string.user_url);
                Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.user_url)");
                openWebPage(phoneLoginActivity, string, "https://app.example/static/contract/user.html");
            } else if (i == R.id.secret_hint) {
                PhoneLoginActivity phoneLoginActivity2 = PhoneLoginActivity.this;
                String string2 = getString(R.string.secret_url);
                Intrinsics.checkNotNullExpressionValue(string2, "getString(R.string.secret_url)");
                openWebPage(phoneLoginActivity2, string2, "https://app.example/static/contract/privacy.html");
            }
        }
    };

    /**
     * Runs the send-button countdown. While i is positive the button is disabled and shows, for
     * example, "30s" in grey on white, and a CountdownStep for this activity and i is queued on
     * the UI thread. At zero or below the button is enabled again with its send label, blue text
     * and blue background.
     */
    public static final void updateCountdown(final PhoneLoginActivity activity, int i) {
        if (i > 0) {
            Button button = activity.sendButton;
            if (button == null) {
                Intrinsics.throwUninitializedPropertyAccessException("send");
                throw null;
            }
            button.setEnabled(false);
            Button button2 = activity.sendButton;
            if (button2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("send");
                throw null;
            }
            button2.setText(i + "s");
            Button button3 = activity.sendButton;
            if (button3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("send");
                throw null;
            }
            button3.setTextColor(activity.getResources().getColor(R.color.colorAAAAAA));
            Button button4 = activity.sendButton;
            if (button4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("send");
                throw null;
            }
            // -1 is the ARGB int 0xFFFFFFFF, opaque white. It replaces the blue drawable that the
            // zero branch puts back.
            button4.setBackgroundColor(-1);
            TaskScheduler taskScheduler = TaskScheduler.INSTANCE;
            // Tick again after one second with the current count.
            TaskScheduler.INSTANCE.scheduleOnUi(1000, new CountdownStep(activity, i));
            return;
        }
        Button button5 = activity.sendButton;
        if (button5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("send");
            throw null;
        }
        button5.setEnabled(true);
        Button button6 = activity.sendButton;
        if (button6 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("send");
            throw null;
        }
        button6.setText(R.string.send_sms);
        Button button7 = activity.sendButton;
        if (button7 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("send");
            throw null;
        }
        button7.setTextColor(activity.getResources().getColor(R.color.color3583BD));
        Button button8 = activity.sendButton;
        if (button8 != null) {
            button8.setBackgroundResource(R.drawable.bg_button_blue);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("send");
            throw null;
        }
    }

    /**
     * Opens WebActivity, passing the display name as the "name" extra and the page address as the
     * "url" extra.
     */
    public static final void openWebPage(PhoneLoginActivity activity, String str, String str2) {
        Intent intent = new Intent();
        intent.setClass(activity, WebActivity.class);
        intent.putExtra("name", str);
        intent.putExtra("url", str2);
        activity.startActivity(intent);
    }

    /**
     * Always returns RESULT_OK (-1) with the current access token under "UserToken", even when no
     * login happened here. The caller gets whatever getAccessToken returns for the current
     * session.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        UserManager userManager = UserManager.instance;
        intent.putExtra("UserToken", UserManager.instance.getAccessToken());
        setResult(-1, intent);
        super.onBackPressed();
    }

    @Override
    public void initViews() {
    }

    /**
     * onCreate reads these fields right after super.onCreate, and a null field there throws, so
     * every one of them must be bound.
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
        useUrl = (TextView) userHintView;

        View secretHintView = findViewById(R.id.secret_hint);
        Intrinsics.checkNotNullExpressionValue(secretHintView, "findViewById(R.id.secret_hint)");
        secretUrl = (TextView) secretHintView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolbarTitle(getString(R.string.phone_login));

        // Both request branches of the click listener read this manager, so it must exist before
        // the listeners are attached below.
        loginBizProxy = new LoginManager(this);
        TextView textView = useUrl;
        if (textView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("useUrl");
            throw null;
        }
        // Wraps the label in book-title brackets, so a label X is shown as 《X》.
        String format = String.format("《%s》", Arrays.copyOf(new Object[]{getString(R.string.user_url)}, 1));
        Intrinsics.checkNotNullExpressionValue(format, "java.lang.String.format(format, *args)");
        textView.setText(format);

        TextView textView2 = secretUrl;
        if (textView2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("secretUrl");
            throw null;
        }
        String format2 = String.format("《%s》", Arrays.copyOf(new Object[]{getString(R.string.secret_url)}, 1));
        Intrinsics.checkNotNullExpressionValue(format2, "java.lang.String.format(format, *args)");
        textView2.setText(format2);

        Button button = sendButton;
        if (button == null) {
            Intrinsics.throwUninitializedPropertyAccessException("send");
            throw null;
        }
        button.setOnClickListener(clickListener);
        Button button2 = loginButton;
        if (button2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("login");
            throw null;
        }
        button2.setOnClickListener(clickListener);
        TextView textView3 = useUrl;
        if (textView3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("useUrl");
            throw null;
        }
        textView3.setOnClickListener(clickListener);
        TextView textView4 = secretUrl;
        if (textView4 != null) {
            textView4.setOnClickListener(clickListener);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("secretUrl");
            throw null;
        }
    }
}
