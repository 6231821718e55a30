/*
 * Shows the user's current signature image and lets them add a new one. A click on the add view
 * starts SignatureActivity with request code 203. When that screen returns RESULT_OK, the preview
 * is refreshed from the path in AppPrefs, and the file at that path is uploaded to
 * /api/v1/signature/add through the AuthFlow built in onCreate. onStart also refreshes the
 * preview, so the layout is hidden whenever no signature path is stored.
 */
package com.syvotra.android.unfraudable;

import app.ui.base.BaseActivity;
import api.core.AuthRequestBuilder;
import api.core.RequestRunner;
import api.biz.AuthFlow;
import api.biz.ImageUploader;
import app.view.callback.ViewLifecycleBinder;
import app.user.session.AppPrefs;
import app.seal.ToastCallback;
import app.model.file.upload.UploadResult;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import kotlin.jvm.internal.Intrinsics;

import java.io.File;

public final class SignatureManageActivity extends BaseActivity {
    public ImageView imageView;
    public AuthFlow signature;
    public View layout;
    public View addButton;

    /**
     * Only a view whose id is R.id.add starts the signature screen. Clicks from other views, such
     * as the preview with id R.id.img, are ignored.
     */
    public final View.OnClickListener addClickListener = new View.OnClickListener() {
        @Override
        public final void onClick(View view) {
            Intrinsics.checkExpressionValueIsNotNull(view, "v");
            if (view.getId() == R.id.add) {
                Intent intent = new Intent();
                intent.setClass(SignatureManageActivity.this, SignatureActivity.class);
                SignatureManageActivity.this.startActivityForResult(intent, 203);
            }
        }
    };

    /**
     * A non-empty stored path shows the layout and loads the image from that file. A null or empty
     * path hides the layout.
     */
    public final void refreshPreview() {
        String signatureName = AppPrefs.instance.getSignatureName();
        if (!TextUtils.isEmpty(signatureName)) {
            View view = this.layout;
            if (view != null) {
                view.setVisibility(View.VISIBLE);
                ImageView preview = this.imageView;
                if (preview != null) {
                    preview.setImageURI(Uri.fromFile(new File(signatureName)));
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("imageView");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("layout");
                throw null;
            }
        } else {
            View view = this.layout;
            if (view != null) {
                view.setVisibility(View.GONE);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("layout");
                throw null;
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only a successful return for request 203 refreshes and uploads. A cancelled signature
        // screen changes nothing.
        if (requestCode == 203 && resultCode == RESULT_OK) {
            refreshPreview();
            String signatureName = AppPrefs.instance.getSignatureName();
            // The path is read again after refreshing, and a missing one skips the upload.
            if (!(signatureName == null || signatureName.length() == 0)) {
                AuthFlow signatureFlow = this.signature;
                if (signatureFlow != null) {
                    ToastCallback toastCallback = new ToastCallback();
                    Intrinsics.checkParameterIsNotNull(signatureName, "path");
                    RequestRunner requestRunner = signatureFlow.apiProcessor;
                    // ImageUploader receives the path to send and a ToastCallback.
                    ImageUploader uploader = new ImageUploader(toastCallback, signatureName);
                    ViewLifecycleBinder binder = signatureFlow.lifecycleBinder;
                    // A null apiProcessor on the AuthFlow throws NullPointerException before any request
                    // is built.
                    if (requestRunner == null) {
                        throw null;
                    }
                    AuthRequestBuilder builder = new AuthRequestBuilder();
                    builder.apiName = "/api/v1/signature/add";
                    // The file is sent as multipart form data through an authenticated request,
                    // and the response is parsed as UploadResult.
                    builder.contentType = "multipart/form-data";
                    // The AuthFlow's lifecycle binder is passed as the request callback, and the
                    // uploader as the UI operator.
                    builder.callback = binder;
                    builder.uiOperator = uploader;
                    Intrinsics.checkExpressionValueIsNotNull(builder, "processor.setApiName(\"/a\u2026setUiOperator(uiOperator)");
                    builder.responseClass = UploadResult.class;
                    requestRunner.upload(builder);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("signature");
                    throw null;
                }
            }
        }
    }

    @Override
    public void initViews() {
    }

    @Override
    public void initParams() {
        // Binds the layout, preview and add view, and attaches the shared click listener to both
        // clickable views.
        setContentView(R.layout.activity_signature_manage);
        View signatureLayout = findViewById(R.id.signature_layout);
        Intrinsics.checkExpressionValueIsNotNull(signatureLayout, "findViewById(R.id.signature_layout)");
        this.layout = signatureLayout;
        View img = findViewById(R.id.img);
        Intrinsics.checkExpressionValueIsNotNull(img, "findViewById(R.id.img)");
        this.imageView = (ImageView) img;
        View add = findViewById(R.id.add);
        Intrinsics.checkExpressionValueIsNotNull(add, "findViewById(R.id.add)");
        this.addButton = add;
        ImageView preview = this.imageView;
        if (preview != null) {
            preview.setOnClickListener(this.addClickListener);
            View view = this.addButton;
            if (view != null) {
                view.setOnClickListener(this.addClickListener);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("textView");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("imageView");
            throw null;
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setToolbarTitle(getString(R.string.signature_manage));
        // AuthFlow is created here, before any result can arrive. onActivityResult throws if it is
        // missing.
        this.signature = new AuthFlow(this);
        registerLogoutReceiver();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Refreshing on every start keeps the preview in step with AppPrefs after returning from
        // other screens.
        refreshPreview();
    }
}
