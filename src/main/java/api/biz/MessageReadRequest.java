/*
 * Sends the mark-as-read call for one message type through a ListRequest, with
 * MessageReadProcessor building the body and reading the reply.
 */
package api.biz;

import kotlin.jvm.internal.Intrinsics;

import androidx.appcompat.app.AppCompatActivity;

import api.core.RequestBuilder;
import app.api.request.ListRequest;
import app.sign.request.MessageReadResponse;
import app.ui.dialog.DialogHelperCache;
import app.view.callback.ResultCallback;

public final class MessageReadRequest {
    public final ListRequest messageApi;

    /**
     * The progress dialog helper is fetched for the activity at construction; the ListRequest is
     * created once here and reused by every markMessageRead call.
     */
    public MessageReadRequest(AppCompatActivity activity) {
        // ui
        DialogHelperCache.INSTANCE.getProgressDialogHelper(activity);

        // api
        messageApi = new ListRequest();
    }

    public final void markMessageRead(String type, String fromId, ResultCallback callback) {
        // The processor takes fromId before type, the reverse of this method's parameter order.
        MessageReadProcessor processor = new MessageReadProcessor(fromId, type, callback);

        if (messageApi == null) {
            throw null;
        }

        RequestBuilder builder = new RequestBuilder();
        builder.apiName = "/api/v1/message/type/read";
        builder.contentType = "application/json";

        Intrinsics.checkNotNullExpressionValue(builder, "processor.setApiName(\"/a…Listener(requestListener)");

        builder.uiOperator = processor;
        // The reply body is parsed into MessageReadResponse, the type that
        // MessageReadProcessor.parseResponse casts to.
        builder.responseClass = MessageReadResponse.class;

        // No loading callback is attached, so nothing on screen is bound to this request.
        builder.callback = null;

        messageApi.sendRequest(builder);
    }
}
