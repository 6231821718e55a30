package api.biz;

import kotlin.jvm.internal.Ref;

import android.text.TextUtils;

import api.core.ApiContract;
import api.core.AuthRequestBuilder;
import app.http.HttpResponse;
import app.sign.model.FileUploadResponse;
import app.sign.model.identity.IdentityPlaceholder;
import app.sign.model.identity.SignIdentityResponse;

import java.util.List;

/**
 * First step of adding a document. It fetches the sign identity, then starts either the image
 * upload or the document upload for it.
 */
public final class AddDocumentRequest implements ApiContract {
    public final DealSubmitter submitter;
    public final Ref.ObjectRef signIdHolder;
    public final Ref.ObjectRef sIdHolder;
    public final Ref.BooleanRef typeHolder;
    public final boolean isImage;
    public final List files;

    public AddDocumentRequest(final DealSubmitter submitter, final Ref.ObjectRef signIdHolder,
                              final Ref.ObjectRef sIdHolder, final Ref.BooleanRef typeHolder,
                              final boolean isImage, final List files) {
        this.submitter = submitter;
        this.signIdHolder = signIdHolder;
        this.sIdHolder = sIdHolder;
        this.typeHolder = typeHolder;
        this.isImage = isImage;
        this.files = files;
    }

    @Override public Object buildRequest() {
        // The identity request sends only an empty placeholder body.
        return new IdentityPlaceholder();
    }

    @Override
    public void parseResponse(final HttpResponse response, final Object o) {
        SignIdentityResponse r = (SignIdentityResponse) o;
        response.success = r.getCode() == 200;
        response.message = r.getMsg();
        // Only the first identity is used, and only a 200 reply is read; after any other the ids
        // stay empty and handleResult reports the server's message.
        if (!response.success) return;
        signIdHolder.element = r.getData().get(0).getSignId();
        sIdHolder.element = r.getData().get(0).getSId();
        // A type of "2" gives true and any other value gives false. The flag is passed on to the
        // upload.
        typeHolder.element = "2".equals(r.getData().get(0).getType());
    }

    @Override public void handleResult(final boolean success, final String message) {
        final String sId = (String) sIdHolder.element;
        final String signId = (String) signIdHolder.element;
        // Both ids must be non-empty to go on. Otherwise the error is reported, the loader
        // dialog is dismissed, and the chain ends here.
        if (TextUtils.isEmpty(sId) || TextUtils.isEmpty(signId)) {
            submitter.listener.onError(message);
            submitter.loader.controller.dismissDialog();
            return;
        }
        // images and documents are uploaded through different endpoints
        if (isImage) {
            // The images go up as the document does, only to their own endpoint.
            final UploadDocumentRequest uploadRequest =
                    new UploadDocumentRequest(submitter, signId, files, sId, typeHolder.element);
            final AuthRequestBuilder builder = new AuthRequestBuilder();
            builder.apiName = "/api/v1/file/sign/upload/img";
            builder.contentType = "multipart/form-data";
            builder.params = null;
            builder.uiOperator = uploadRequest;
            builder.responseClass = FileUploadResponse.class;
            submitter.apiClient.upload(builder);
            return;
        }
        final UploadDocumentRequest uploadRequest =
                new UploadDocumentRequest(submitter, signId, files, sId, typeHolder.element);
        final AuthRequestBuilder builder = new AuthRequestBuilder();
        builder.apiName = "/api/v1/sign/adddocu";
        builder.contentType = "multipart/form-data";
        builder.params = null;
        builder.uiOperator = uploadRequest;
        builder.responseClass = FileUploadResponse.class;
        submitter.apiClient.upload(builder);
    }
}
