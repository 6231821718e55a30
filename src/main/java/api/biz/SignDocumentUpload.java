/*
 * Runs the first of two requests for adding a signing document. The listed image paths are
 * uploaded together, and the URLs the server returns feed a second request to /api/v1/sign/adddocu
 * through the DealSubmitter's payment client. The holder supplies the listener, the loading dialog
 * and the client used across both steps. A failed upload reports to the listener and closes the
 * dialog.
 */
package api.biz;

import app.http.HttpResponse;
import app.http.UploadRequest;
import api.core.ApiContract;
import api.core.RequestBuilder;
import app.model.deal.SignAddResponse;
import app.model.doc.SignDocResponse;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

public final class SignDocumentUpload implements ApiContract {

    /**
     * Upload signing document images to server, then add the document
     * with the returned image URLs.
     */
    public final DealSubmitter holder;
    public final List files;
    public final String dealTitle;
    public final String dealId;
    public final boolean autoSign;
    public List<String> imageUrls;

    public SignDocumentUpload(DealSubmitter holder, List files, String title, String dealId, boolean autoSign) {
        this.holder = holder;
        this.files = files;
        this.dealTitle = title;
        this.dealId = dealId;
        this.autoSign = autoSign;
    }

    @Override
    public Object buildRequest() {

        UploadRequest request = new UploadRequest();
        request.files = new ArrayList<>();

        // files is a raw list whose elements are cast to String paths, so any other element type
        // throws ClassCastException; an empty list gives an upload with no files.
        for (Object o : files) {
            File file = new File((String) o);
            request.files.add(file);
        }

        // Every file goes under the same multipart field name img[].
        request.fieldName = "img[]";
        return request;
    }


    @Override
    public void parseResponse(HttpResponse response, Object result) {
        SignDocResponse signDocResponse = (SignDocResponse) result;
        response.success = signDocResponse.getCode() == 200;
        response.message = signDocResponse.getMsg();
        // Stored whatever the response code; handleResult goes on only on success.
        imageUrls = signDocResponse.getData();
    }

    @Override
    public void handleResult(boolean success, String message) {
        // The next step needs success and the URLs; otherwise the message goes to the listener and
        // the loader closes.
        if (success && imageUrls != null) {
            // The dialog is shown again for the second request; DocumentUploadContract receives
            // the holder, title, URLs, id and autoSign flag to finish the step.
            holder.loader.controller.showDialog();
            DocumentUploadContract processor = new DocumentUploadContract(
                    holder, dealTitle, imageUrls, dealId, autoSign);
            if (holder.apiSource == null) {
                throw null;
            }
            RequestBuilder builder = new RequestBuilder();
            builder.apiName = "/api/v1/sign/adddocu";
            builder.contentType = "application/json";
            builder.uiOperator = processor;
            builder.responseClass = SignAddResponse.class;
            holder.apiSource.sendRequest(builder);
        } else {
            holder.listener.onError(message);
            holder.loader.controller.dismissDialog();
        }
    }

}
