/*
 * Issues the signing flow's server calls for one activity: document download links, page images,
 * placing signs, sending to contacts with a sort flag, and reminders. Each method builds a
 * RequestBuilder with an endpoint, a JSON content type, a loading callback, an ApiContract that
 * writes the body and reads the reply, and the class the reply is parsed into. It then sends the
 * builder through one of the request senders created in the constructor. The loading callback is
 * lifecycleBinder or null, and the contacts calls show and dismiss lifecycleBinder.controller
 * themselves.
 */
package api.biz;

import kotlin.jvm.internal.Intrinsics;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;

import api.core.ApiContract;
import api.core.RequestBuilder;
import api.model.DraggableView;
import api.model.ItemFlags;
import app.api.request.CancelRequest;
import app.api.request.ListRequest;
import app.api.request.NoticeRequest;
import app.api.request.PaymentRequest;
import app.api.request.SignRequest;
import app.http.HttpResponse;
import app.model.page.SignImageResponse;
import app.sign.model.download.SignUrlResponse;
import app.sign.model.seal.SealSaveResponse;
import app.sign.model.signlist.SignList;
import app.sign.model.signlist.SignSendResponse;
import app.sign.model.signlist.SignerItem;
import app.sign.model.sort.SortResponse;
import app.sign.reminder.SignReminderResponse;
import app.sign.response.seal.SealSubmitResponse;
import app.view.callback.ResultCallback;
import app.view.callback.ViewLifecycleBinder;

public final class SignRepository {

    public final AppCompatActivity activity;

    /**
     * Each sender is built once per repository and reused: signRequest for the download link,
     * images, sort and remind; paymentRequest for /api/v1/sign/send and the contacts send;
     * cancelRequest for /api/v1/signer/send.
     */
    public final PaymentRequest paymentRequest;
    public final CancelRequest cancelRequest;
    public final SignRequest signRequest;
    public final NoticeRequest noticeRequest;
    public final ListRequest listRequest;

    /**
     * Built from the activity; it is the loading callback for most calls, and its controller is
     * shown and dismissed directly around the contacts send.
     */
    public final ViewLifecycleBinder lifecycleBinder;

    public SignRepository(AppCompatActivity activity) {
        this.activity = activity;

        paymentRequest = new PaymentRequest();
        cancelRequest = new CancelRequest();
        signRequest = new SignRequest();
        noticeRequest = new NoticeRequest();
        listRequest = new ListRequest();

        lifecycleBinder = new ViewLifecycleBinder(activity);
    }

    public final void downloadSignUrl(String signId, String title, ResultCallback callback) {
        // Both title and callback are checked before anything is sent: a null for either throws
        // from the Kotlin null check, and neither the request nor the callback runs.
        if (title == null) {
            Intrinsics.checkNotNullParameter(title, "title");
            throw null;
        } else if (callback != null) {
            // SignUrlRequest keeps this repository, the id, the title and the callback; when it
            // gets a usable URL it schedules the PDF download, which reports to the same callback.
            SignUrlRequest processor = new SignUrlRequest(this, signId, title, callback);

            if (signRequest == null) {
                throw null;
            }

            RequestBuilder builder = new RequestBuilder();
            builder.apiName = "/api/v1/mini/download/sign/url";
            builder.contentType = "application/json";
            // This request is sent as GET and bound to the activity's lifecycle binder.
            builder.useGet = true;
            builder.callback = lifecycleBinder;

            Intrinsics.checkNotNullExpressionValue(builder, "processor.setApiName(\"/a…setUiOperator(uiOperator)");
            builder.uiOperator = processor;
            // The reply is parsed into SignUrlResponse for SignUrlRequest.parseResponse, which
            // keeps the download URL.
            builder.responseClass = SignUrlResponse.class;
            signRequest.sendRequest(builder);
        } else {
            Intrinsics.checkNotNullParameter(callback, "callback");
            throw null;
        }
    }

    /**
     * Loads page images for a document; isShow false sends the request with no loading callback.
     */
    public final void downloadSignImage(String keyName, int continuation, int page, SignCallback callback, boolean isShow) {
        ViewLifecycleBinder viewLifecycleBinder;

        // ui
        if (isShow) {
            viewLifecycleBinder = lifecycleBinder;
        } else {
            viewLifecycleBinder = null;
        }

        // The request takes the page before the continuation, the reverse of this method's order.
        SignImageRequest processor = new SignImageRequest(keyName, page, continuation, callback);

        if (signRequest == null) {
            throw null;
        }

        RequestBuilder builder = new RequestBuilder();
        // The reply is parsed into SignImageResponse and handed to SignImageRequest, which calls
        // back with the page number, the continuation passed here and the page list.
        builder.apiName = "/api/v1/file/downloaddocutoimage";
        builder.contentType = "application/json";
        builder.callback = viewLifecycleBinder;

        Intrinsics.checkNotNullExpressionValue(builder, "processor.setApiName(\"/a…setUiOperator(uiOperator)");
        builder.uiOperator = processor;
        builder.responseClass = SignImageResponse.class;
        signRequest.sendRequest(builder);
    }

    /**
     * Callback must be non-null; a null signId returns without sending and without calling back.
     */
    public final void sendSign(boolean isSender, String signId, List<? extends DraggableView> list, ResultCallback callback) {
        // The callback check comes first, so a null callback throws even when signId is null.
        if (callback == null) {
            Intrinsics.checkNotNullParameter(callback, "callback");
            throw null;
        } else if (signId != null) {
            // A page may have grown since its signs were placed (its image came later): the ratios
            // are taken against the page's size now.
            for (DraggableView sign : list) {
                // Every view in list is measured and updated before either request is built, so
                // whichever processor runs receives the refreshed list.
                sign.measureParent(sign.parentView);
                sign.updateRatios();
            }
            // isSender selects the endpoint: true goes through paymentRequest to /api/v1/sign/send,
            // false through cancelRequest to /api/v1/signer/send.
            if (isSender) {
                // SignPositionsRequest builds the body, and the reply is read as a
                // SealSaveResponse.
                ApiContract processor = new SignPositionsRequest(signId, list, callback);

                if (paymentRequest == null) {
                    throw null;
                }

                // Both branches build the same shape of request and differ only in sender,
                // endpoint, processor and reply class.
                RequestBuilder builder = new RequestBuilder();
                builder.apiName = "/api/v1/sign/send";
                builder.contentType = "application/json";
                builder.callback = lifecycleBinder;

                Intrinsics.checkNotNullExpressionValue(builder, "processor.setApiName(\"/a…setUiOperator(uiOperator)");
                builder.uiOperator = processor;
                builder.responseClass = SealSaveResponse.class;

                paymentRequest.sendRequest(builder);
            } else {
                // The signer path uses SignPositionsBatchRequest and a SealSubmitResponse reply.
                ApiContract processor = new SignPositionsBatchRequest(signId, list, callback);

                if (cancelRequest == null) {
                    throw null;
                }

                RequestBuilder builder = new RequestBuilder();

                builder.apiName = "/api/v1/signer/send";
                builder.contentType = "application/json";
                builder.callback = lifecycleBinder;

                Intrinsics.checkNotNullExpressionValue(builder, "processor.setApiName(\"/a…setUiOperator(uiOperator)");
                builder.uiOperator = processor;
                builder.responseClass = SealSubmitResponse.class;

                cancelRequest.sendRequest(builder);
            }
        }
    }

    /**
     * 发送指定联系人
     */
    public final void sendSignToContacts(final String signId, final List<ItemFlags> list, final ResultCallback callback) {
        // The anonymous contract captures signId, list and callback. It builds the body from the
        // contacts, reads the SignSendResponse code and message, and dismisses
        // lifecycleBinder.controller, which the four-argument overload shows before the sort call.
        ApiContract processor = new ApiContract() {
            @Override
            public Object buildRequest() {
                String enabledStr;
                SignList signList = new SignList();
                signList.setSign_id(signId);
                ArrayList<SignerItem> signers = new ArrayList<>();

                // One SignerItem per contact, in list order: a company contact that is not enabled
                // becomes is_company "1" and type "0", with its phone sent as the address.
                for (ItemFlags contact : list) {
                    SignerItem signerItem = new SignerItem();
                    String companyStr;
                    // Booleans go out as the strings "1" and "0"; isCompany maps to is_company,
                    // enabled to type.
                    if (contact.isCompany) {
                        companyStr = "1";
                    } else {
                        companyStr = "0";
                    }
                    signerItem.setIs_company(companyStr);

                    if (contact.enabled) {
                        enabledStr = "1";
                    } else {
                        enabledStr = "0";
                    }
                    signerItem.setType(enabledStr);
                    signerItem.setName(contact.name);
                    signerItem.setAddress(contact.phone);
                    signers.add(signerItem);
                }
                signList.setList(signers);
                return signList;
            }

            @Override
            public void parseResponse(HttpResponse response, Object result) {
                SignSendResponse signSendResult = (SignSendResponse) result;
                if (signSendResult == null) {
                    Intrinsics.checkNotNullParameter(signSendResult, "result");
                    throw null;
                }
                response.success = signSendResult.getCode() == 200;
                response.message = signSendResult.getMsg();
            }

            @Override
            public void handleResult(boolean success, String message) {
                // A null message throws before the controller is dismissed, so the dialog stays up
                // in that case.
                if (message == null) {
                    Intrinsics.checkNotNullParameter(message, "message");
                    throw null;
                }
                // The binder's controller is dismissed on every outcome, before the callback
                // runs.
                lifecycleBinder.controller.dismissDialog();
                // The success callback receives the sign id, not the server message.
                if (success) {
                    callback.onSuccess(signId);
                } else {
                    callback.onError(message);
                }
            }
        };

        if (paymentRequest == null) {
            throw null;
        }

        RequestBuilder builder = new RequestBuilder();
        builder.apiName = "/api/v1/sign/send/contacts";
        builder.contentType = "application/json";
        // No loading callback is set, so the controller call above is the only UI step for this
        // request.
        builder.callback = null;

        Intrinsics.checkNotNullExpressionValue(builder, "processor.setApiName(\"/a…setUiOperator(uiOperator)");
        builder.uiOperator = processor;
        builder.responseClass = SignSendResponse.class;

        paymentRequest.sendRequest(builder);
    }

    /**
     * Saves the sort flag first (SignSortRequest), which on success goes on to send the sign to the
     * contacts. The loader stays shown across both calls; each end of the chain dismisses it.
     */
    public final void sendSignToContacts(String signId, List<ItemFlags> list, boolean sort, ResultCallback callback) {
        // The dialog is shown before sending, and builder.callback stays null so no binder takes
        // over that dialog; SignSortRequest receives this repository so it can start the contacts
        // send on success.
        lifecycleBinder.controller.showDialog();
        RequestBuilder builder = new RequestBuilder();
        builder.apiName = "/api/v1/sign/sort";
        builder.contentType = "application/json";
        builder.callback = null;
        builder.uiOperator = new SignSortRequest(this, signId, sort, list, callback);
        builder.responseClass = SortResponse.class;
        signRequest.sendRequest(builder);
    }

    /**
     * Saves the remind and expire dates of a sign.
     */
    public final void setRemind(String signId, String remindTime, String expireTime, ResultCallback callback) {
        RequestBuilder builder = new RequestBuilder();
        builder.apiName = "/api/v1/sign/remind";
        builder.contentType = "application/json";
        // Unlike the contacts calls, the reminder goes through the lifecycle binder;
        // SignRemindRequest builds the body from the three strings, and the reply is read as a
        // SignReminderResponse.
        builder.callback = lifecycleBinder;
        builder.uiOperator = new SignRemindRequest(signId, remindTime, expireTime, callback);
        builder.responseClass = SignReminderResponse.class;
        signRequest.sendRequest(builder);
    }

    /**
     * Receives the outcome of downloadSignImage: onSuccess gets the server's page number, the
     * continuation the caller passed and the page list; onError gets the server message.
     */
    public interface SignCallback {
        public abstract void onError(String message);

        public abstract void onSuccess(int pageNumber, int continuation, List<String> pageArray);
    }
}
