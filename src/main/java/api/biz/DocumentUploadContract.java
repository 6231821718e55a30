/*
 * Builds the add-document request from the title, image URLs, deal id and auto-sign flag, and
 * reads the reply into a success flag, a message and the returned path. On success it passes that
 * path on to DealSubmitter.submit; on failure it reports the message and closes the loader.
 * handleResult depends on parseResponse having run first, because uploadedPath is set nowhere
 * else.
 */
package api.biz;

import api.core.ApiContract;
import app.http.HttpResponse;
import app.model.deal.SignAddRequest;
import app.model.deal.SignAddResponse;

import java.util.List;

/**
 * Second step of SignDocumentUpload: adds the document to the deal from the uploaded image URLs
 * (JSON to /api/v1/sign/adddocu), then hands the returned document path to DealSubmitter.submit.
 */
public final class DocumentUploadContract implements ApiContract {
    public final DealSubmitter holder;
    public final String title;
    public final List<String> imageUrls;
    public final String dealId;
    public final boolean autoSign;
    /**
     * Set by parseResponse from the reply's data field even when the code is not 200, but only the
     * success branch of handleResult reads it.
     */
    public String uploadedPath;

    public DocumentUploadContract(DealSubmitter holder, String title, List<String> imageUrls,
                                  String dealId, boolean autoSign) {
        this.holder = holder;
        this.title = title;
        this.imageUrls = imageUrls;
        this.dealId = dealId;
        this.autoSign = autoSign;
    }

    @Override
    public Object buildRequest() {
        SignAddRequest request = new SignAddRequest();
        request.setTitle(title);
        request.setImg(imageUrls);
        request.setSign_id(dealId);
        // The server takes the flag as text, so true is sent as "1" and false as "0".
        request.setAuto_sign(autoSign ? "1" : "0");
        return request;
    }

    @Override
    public void parseResponse(HttpResponse response, Object result) {
        SignAddResponse r = (SignAddResponse) result;
        // Any other code, for example 500, counts as a failure and sends handleResult down its
        // error branch.
        response.success = r.getCode() == 200;
        response.message = r.getMsg();
        uploadedPath = r.getData();
    }

    @Override
    public void handleResult(boolean success, String message) {
        // The loader SignDocumentUpload left shown is closed on both paths (submit closes it).
        if (success) {
            // submit also gets the id, title and flag this contract was built with, so the new
            // deal keeps the same values.
            DealSubmitter.submit(holder, dealId, title, uploadedPath, autoSign);
        } else {
            holder.listener.onError(message);
            holder.loader.controller.dismissDialog();
        }
    }
}
