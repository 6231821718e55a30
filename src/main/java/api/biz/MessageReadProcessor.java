/*
 * Marks messages of a given type from a given sender as read and reports the outcome to an
 * optional ResultCallback. buildRequest puts fromId and type into a SignFlowRequest. parseResponse
 * turns a code of 200 into success and copies the server message. handleResult passes that message
 * to onSuccess or onError.
 */
package api.biz;

import kotlin.jvm.internal.Intrinsics;

import api.core.ApiContract;
import app.http.HttpResponse;
import app.sign.request.MessageReadResponse;
import app.sign.request.SignFlowRequest;
import app.view.callback.ResultCallback;

public final class MessageReadProcessor implements ApiContract {
    public final String fromId;
    public final String type;
    public final ResultCallback callback;

    @Override
    public Object buildRequest() {
        SignFlowRequest req = new SignFlowRequest();
        req.setFrom_id(fromId);
        req.setType(type);
        return req;
    }

    /**
     * With a null callback the result is dropped; otherwise the callback receives the server
     * message on either outcome.
     */
    @Override
    public void handleResult(boolean success, String message) {
        if (success) {
            if (callback != null) {
                callback.onSuccess(message);
            }
        } else {
            if (callback != null) {
                callback.onError(message);
            }
        }
    }

    @Override
    public void parseResponse(HttpResponse response, Object result) {
        MessageReadResponse readResponse = (MessageReadResponse) result;
        if (readResponse == null) {
            Intrinsics.checkNotNullParameter(readResponse, "result");
            throw null;
        }
        response.success = readResponse.getCode() == 200;
        response.message = readResponse.getMsg();
    }

    public MessageReadProcessor(String fromId, String type, ResultCallback callback) {
        this.fromId = fromId;
        this.type = type;
        this.callback = callback;
    }
}
