/*
 * Sends a sign's signature images in a SignFile body. Using the returned path, it continues the
 * submit through DealSubmitter.submit with signType and the seal flag. parseResponse records
 * success, message and path, and handleResult acts on the path alone.
 */
package api.biz;

import api.core.ApiContract;
import app.http.HttpResponse;
import app.sign.model.FileUploadResponse;
import app.sign.model.SignFile;

import java.util.List;

public final class UploadSignImageRequest implements ApiContract {
    public final DealSubmitter submitter;
    public final String signId;
    /**
     * This raw list goes straight into the body, and no element type is checked here.
     */
    public final List signImages;
    public final String signType;
    public final boolean isSeal;
    public String uploadedPath;

    public UploadSignImageRequest(final DealSubmitter submitter, final String signId,
                                  final List signImages, final String signType,
                                  final boolean isSeal) {
        this.submitter = submitter;
        this.signId = signId;
        this.signImages = signImages;
        this.signType = signType;
        this.isSeal = isSeal;
    }

    @Override public Object buildRequest() {
        SignFile request = new SignFile();
        request.setSignId(signId);
        // The images travel inside the request body itself, not as files attached to a multipart
        // upload the way UploadDocumentRequest sends them.
        request.setSign_img(signImages);
        return request;
    }

    @Override
    public void parseResponse(final HttpResponse response, final Object o) {
        FileUploadResponse r = (FileUploadResponse) o;
        response.success = r.getCode() == 200;
        response.message = r.getMsg();
        // Overwritten on every parse; it is null only when the reply carries no data.
        uploadedPath = r.getData();
    }

    @Override public void handleResult(final boolean success, final String message) {
        // Any non-null path continues, even with a failure code. With no path, the error is
        // reported and the loader dialog is dismissed.
        if (uploadedPath != null) {
            DealSubmitter.submit(submitter, signId, signType, uploadedPath, isSeal);
        } else {
            submitter.listener.onError(message);
            submitter.loader.controller.dismissDialog();
        }
    }
}
