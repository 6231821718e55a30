package api.biz;

import app.http.HttpResponse;
import app.http.UploadRequest;
import api.core.ApiContract;
import api.core.RequestBuilder;
import api.core.RequestRunner;
import app.model.deal.SignAddResponse;
import app.model.doc.SignDocResponse;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Two-step flow: this contract uploads the images as multipart, then handleResult chains the
 * add-document request with the image URLs the server returned.
 */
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

        UploadRequest data = new UploadRequest();
        data.files = new ArrayList<>();

        // Every element of files must be a String path; any other element type throws
        // ClassCastException here.
        for (Object o : files) {
            File file = new File((String) o);
            data.files.add(file);
        }

        data.fieldName = "img[]";
        return data;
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
            DealSubmitter dealSubmitter = this.holder;
            String title = dealTitle;
            String id = dealId;
            boolean autoSign = this.autoSign;
            // The loader stays visible across the second request; it is not hidden on this path.
            dealSubmitter.loader.controller.showDialog();
            RequestRunner apiSource = dealSubmitter.apiSource;
            List<String> images = imageUrls;
            DocumentUploadContract processor = new DocumentUploadContract(
                    holder, title, images, id, autoSign);
            if (apiSource == null) {
                throw null;
            }
            RequestBuilder payment = new RequestBuilder();
            payment.apiName = "/api/v1/sign/adddocu";
            payment.contentType = "application/json";
            payment.uiOperator = processor;
            payment.responseClass = SignAddResponse.class;
            apiSource.sendRequest(payment);
        } else {
            holder.listener.onError(message);
            holder.loader.controller.dismissDialog();
        }
    }

}
