/*
 * Uploads the chosen files for a sign as a multipart form. Once the server returns a path, it
 * passes the sign id, sId, that path and the company flag to DealSubmitter.submit as the next
 * step. parseResponse stores the returned path, and handleResult branches on it rather than on the
 * success flag.
 */
package api.biz;

import api.core.ApiContract;
import app.http.HttpResponse;
import app.http.UploadRequest;
import app.sign.model.FileUploadResponse;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public final class UploadDocumentRequest implements ApiContract {
    public final DealSubmitter submitter;
    public final String signId;
    public final List files;
    public final String sId;
    public final boolean isCompany;
    /**
     * Set from the reply's data on every parse, including non-200 replies.
     */
    public String uploadedPath;

    public UploadDocumentRequest(final DealSubmitter submitter, final String signId,
                                 final List files, final String sId,
                                 final boolean isCompany) {
        this.submitter = submitter;
        this.signId = signId;
        this.files = files;
        this.sId = sId;
        this.isCompany = isCompany;
    }

    @Override public Object buildRequest() {
        UploadRequest request = new UploadRequest();
        request.fieldName = "file";
        // The sign id travels as a form field beside the files, which all go under the "file"
        // field name.
        request.addFormField("sign_id", signId);
        final ArrayList<File> fileList = new ArrayList<>();
        // Each entry is cast to a String path, so any other element type fails here with
        // ClassCastException. The files keep the list's order.
        for (String path : (List<String>) files) {
            fileList.add(new File(path));
        }
        request.files = fileList;
        return request;
    }

    @Override
    public void parseResponse(final HttpResponse response, final Object o) {
        FileUploadResponse r = (FileUploadResponse) o;
        response.success = r.getCode() == 200;
        response.message = r.getMsg();
        uploadedPath = r.getData();
    }

    @Override public void handleResult(final boolean success, final String message) {
        // Any non-null path continues. With no path, the error is reported and the loader
        // dialog is dismissed.
        if (uploadedPath != null) {
            DealSubmitter.submit(submitter, signId, sId, uploadedPath, isCompany);
        } else {
            submitter.listener.onError(message);
            submitter.loader.controller.dismissDialog();
        }
    }
}
