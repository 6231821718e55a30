package api.biz;

import api.core.ApiContract;
import app.http.HttpResponse;
import app.http.UploadRequest;
import app.upload.ImageUploadResponse;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Uploads the picked images under the "file" field with sign_id (multipart, sent by
 * AddDocumentRequest to /api/v1/file/sign/upload/img), then passes the returned path to
 * DealSubmitter.submit.
 */
public final class ImageUploadRequest implements ApiContract {
    public final DealSubmitter signApi;
    public final List files;
    public final String signId;
    public final String signType;
    public final boolean isSeal;
    public String uploadedPath;

    public ImageUploadRequest(final DealSubmitter signApi, final List files,
                              final String signId, final String signType,
                              final boolean isSeal) {
        this.signApi = signApi;
        this.files = files;
        this.signId = signId;
        this.signType = signType;
        this.isSeal = isSeal;
    }

    @Override public Object buildRequest() {
        UploadRequest request = new UploadRequest();
        request.fieldName = "file";
        request.addFormField("sign_id", signId);
        final ArrayList<File> fileList = new ArrayList<>();
        for (String str : (List<String>) files) {
            fileList.add(new File(str));
        }
        request.files = fileList;
        return request;
    }

    @Override
    public void parseResponse(final HttpResponse response, final Object o) {
        ImageUploadResponse r = (ImageUploadResponse) o;
        response.success = r.getCode() == 200;
        response.message = r.getMsg();
        uploadedPath = r.getData();
    }

    @Override public void handleResult(final boolean success, final String message) {
        // As with the document upload: any non-null path continues; with no path, the error is
        // reported and the loader dialog is dismissed.
        if (uploadedPath != null) {
            DealSubmitter.submit(signApi, signId, signType, uploadedPath, isSeal);
        } else {
            signApi.listener.onError(message);
            signApi.loader.controller.dismissDialog();
        }
    }
}
