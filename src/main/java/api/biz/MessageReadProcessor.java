package api.biz;

import kotlin.jvm.internal.Intrinsics;

import api.core.ApiContract;
import app.http.HttpResponse;
import app.sign.request.MessageReadResponse;
import app.sign.request.SignFlowRequest;
import app.view.callback.ResultCallback;

/**
 * Turns a read-mark call into a SignFlowRequest body and reports the outcome through an optional
 * callback.
 */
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
     * The callback may be null; then the result is dropped without notice.
     */
    @Override
    public void handleResult(boolean success, String message) {
        if (success) {
            ResultCallback cb = callback;
            if (cb != null) {
                cb.onSuccess(message);
            }
        } else {
            ResultCallback cb2 = callback;
            if (cb2 != null) {
                cb2.onError(message);
            }
        }
    }

    /**
     * The result must be non-null; a null one throws a NullPointerException via throw null.
     */
    @Override
    public void parseResponse(HttpResponse probe, Object result) {
        MessageReadResponse signResult = (MessageReadResponse) result;
        if (signResult == null) {
            Intrinsics.checkNotNullParameter(signResult, "result");
            throw null;
        }
        // Only code 200 counts as success; any other code routes to onError with the server
        // message.
        probe.success = signResult.getCode() == 200;
        probe.message = signResult.getMsg();
    }

    public MessageReadProcessor(String str, String str2, ResultCallback callback2) {
        this.fromId = str;
        this.type = str2;
        this.callback = callback2;
    }
}
