/*
 * Collects a real name and an 18-character id code and verifies them through an external app
 * opened by a custom URL scheme. Only logged-in users stay on the screen, and onCreate builds the
 * InfoRequest used for both server requests. The next button validates the inputs and sends the
 * init request, with RealNameVerifyRequest as the UI operator and alipayCallback driving a
 * progress dialog. openAlipay starts the external app with request code 30000. When that app
 * returns, onActivityResult dismisses the dialog and sends the check request handled by
 * CertifyRequest. loadUserDetail reloads the user's index details with the current access token.
 */
package com.syvotra.android.unfraudable;

import app.ui.base.BaseActivity;
import app.ui.dialog.DialogHelperCache;
import app.ui.dialog.ProgressDialogHelper;
import api.core.RequestBuilder;
import api.core.RequestRunner;
import api.biz.LoginManager;
import app.api.request.InfoRequest;
import app.user.session.UserManager;
import app.seal.CertifyRequest;
import app.seal.RealNameVerifyRequest;
import app.seal.VerifiedResultCallback;
import app.model.certify.data.CertifyStatusResponse;
import app.model.certify.CertifyResponse;
import app.listener.SimpleCallback;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import kotlin.jvm.internal.Intrinsics;

import java.net.URLEncoder;

public final class VerifiedActivity extends BaseActivity {
    public AppCompatEditText codeInput;
    public AppCompatEditText nameInput;
    /**
     * Set to null before each init request, and this class assigns it nothing else.
     */
    public String certifyId;
    /**
     * Created in onCreate for logged-in users. The click handler and onActivityResult both throw
     * if it is null.
     */
    public InfoRequest facade;
    /**
     * Built at field initialization, so its dialog helper is fetched while the activity is
     * constructed.
     */
    public final ValidationCallback alipayCallback = new ValidationCallback();

    /**
     * The progress dialog is obtained once, when the activity is constructed. onStart shows it
     * and onFinish dismisses it. It is also dismissed when the external app returns.
     */
    public final class ValidationCallback implements SimpleCallback {
        public final ProgressDialogHelper dialog;

        @Override
        public void onStart() {
            dialog.showDialog();
        }

        @Override
        public void onFinish() {
            dialog.dismissDialog();
        }

        public ValidationCallback() {
            dialog = DialogHelperCache.getProgressDialogHelper(VerifiedActivity.this);
        }
    }

    /**
     * Does nothing when there is no access token. Otherwise it loads the index detail with the
     * flag true and hands the outcome to a VerifiedResultCallback that also holds the
     * LoginManager.
     */
    public static final void loadUserDetail(VerifiedActivity verifiedActivity) {
        if (verifiedActivity != null) {
            LoginManager loginManager = new LoginManager(verifiedActivity);
            String accessToken = UserManager.instance.getAccessToken();
            if (accessToken != null) {
                loginManager.loadIndexDetail(accessToken, true, new VerifiedResultCallback(verifiedActivity, loginManager));
            }
        } else {
            throw null;
        }
    }

    /**
     * The url is URL-encoded and appended after the fixed scheme prefix. For example, "a/b?c=1"
     * becomes "a%2Fb%3Fc%3D1".
     */
    public static final void openAlipay(VerifiedActivity verifiedActivity, String url) {
        if (verifiedActivity != null) {
            Intent intent = new Intent("android.intent.action.VIEW");
            intent.setData(Uri.parse(new StringBuilder().append("alipays://platformapi/startapp?appId=20000067&url=").append(URLEncoder.encode(url)).toString()));
            verifiedActivity.startActivityForResult(intent, 30000);
            return;
        }
        throw null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Any return with code 30000, whatever the resultCode, dismisses the dialog and asks the
        // server for the check result. The callback is null here, so no progress dialog is shown
        // for this request.
        if (requestCode == 30000) {
            this.alipayCallback.dialog.dismissDialog();
            RequestRunner requestRunner = this.facade;
            if (requestRunner != null) {
                RequestBuilder requestBuilder = new RequestBuilder();
                requestBuilder.apiName = "/api/v1/validation/user/alipay/check";
                requestBuilder.contentType = "application/json";
                requestBuilder.callback = null;
                requestBuilder.uiOperator = new CertifyRequest(this);
                Intrinsics.checkExpressionValueIsNotNull(requestBuilder, "processor.setApiName(\"/a\u2026setUiOperator(uiOperator)");
                requestBuilder.responseClass = CertifyStatusResponse.class;
                requestRunner.sendRequest(requestBuilder);
                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException("facade");
            throw null;
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Users who are not logged in are sent away before facade is built.
        if (!UserManager.instance.isLoggedIn()) {
            finish();
            return;
        }
        this.facade = new InfoRequest();
        registerLogoutReceiver();
    }

    @Override
    public void initViews() {
    }

    @Override
    public void initParams() {
        setContentView(R.layout.activity_verified);
        View personalName = findViewById(R.id.personal_name);
        Intrinsics.checkExpressionValueIsNotNull(personalName, "findViewById(R.id.personal_name)");
        this.nameInput = (AppCompatEditText) personalName;
        View personalCode = findViewById(R.id.personal_code);
        Intrinsics.checkExpressionValueIsNotNull(personalCode, "findViewById(R.id.personal_code)");
        this.codeInput = (AppCompatEditText) personalCode;
        // Checks run in order: empty name, empty code, then a code length other than 18. The first
        // failure puts an error on its field and nothing is sent.
        findViewById(R.id.personal_next).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                AppCompatEditText errorInput;
                int messageRes;
                AppCompatEditText nameField = nameInput;
                if (nameField != null) {
                    Editable nameText = nameField.getText();
                    // A null Editable passes this check. Only non-null empty text counts as
                    // missing.
                    if (nameText == null || nameText.length() != 0) {
                        AppCompatEditText codeField = codeInput;
                        if (codeField != null) {
                            Editable codeText = codeField.getText();
                            if (!(codeText != null && codeText.length() == 0)) {
                                AppCompatEditText codeLengthField = codeInput;
                                if (codeLengthField != null) {
                                    Editable codeLengthText = codeLengthField.getText();
                                    // The length must be exactly 18, so 17 or 19 characters give
                                    // error_id_code. The characters themselves are not checked.
                                    if (codeLengthText == null || codeLengthText.length() != 18) {
                                        errorInput = codeInput;
                                        if (errorInput != null) {
                                            messageRes = R.string.error_id_code;
                                        } else {
                                            Intrinsics.throwUninitializedPropertyAccessException("code");
                                            throw null;
                                        }
                                    } else {
                                        AppCompatEditText nameValueField = nameInput;
                                        if (nameValueField != null) {
                                            String realName = String.valueOf(nameValueField.getText());
                                            AppCompatEditText codeValueField = codeInput;
                                            if (codeValueField != null) {
                                                String idCode = String.valueOf(codeValueField.getText());
                                                // Cleared before each init request, so no id held
                                                // from an earlier attempt survives a new one.
                                                certifyId = null;
                                                RequestRunner requestRunner = facade;
                                                if (requestRunner != null) {
                                                    RequestBuilder requestBuilder = new RequestBuilder();
                                                    requestBuilder.apiName = "/api/v1/validation/user/alipay/init";
                                                    requestBuilder.contentType = "application/json";
                                                    // RealNameVerifyRequest gets the activity, name and
                                                    // code, and the response is parsed as
                                                    // CertifyResponse.
                                                    requestBuilder.callback = alipayCallback;
                                                    requestBuilder.uiOperator = new RealNameVerifyRequest(VerifiedActivity.this, realName, idCode);
                                                    Intrinsics.checkExpressionValueIsNotNull(requestBuilder, "processor.setApiName(\"/a\u2026setUiOperator(uiOperator)");
                                                    requestBuilder.responseClass = CertifyResponse.class;
                                                    requestRunner.sendRequest(requestBuilder);
                                                    return;
                                                }
                                                Intrinsics.throwUninitializedPropertyAccessException("facade");
                                                throw null;
                                            }
                                            Intrinsics.throwUninitializedPropertyAccessException("code");
                                            throw null;
                                        }
                                        Intrinsics.throwUninitializedPropertyAccessException("name");
                                        throw null;
                                    }
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("code");
                                    throw null;
                                }
                            } else {
                                errorInput = codeInput;
                                if (errorInput != null) {
                                    messageRes = R.string.input_id_code;
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("code");
                                    throw null;
                                }
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("code");
                            throw null;
                        }
                    } else {
                        errorInput = nameInput;
                        if (errorInput != null) {
                            messageRes = R.string.input_name;
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("name");
                            throw null;
                        }
                    }
                    // Each failure path arrives here with the field and message it chose above.
                    errorInput.setError(getString(messageRes));
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("name");
                throw null;
            }
        });
    }
}
