/*
 * Queries the server about a single sign id and reports the outcome to a ResultCallback.
 * buildRequest puts that id alone into the sign_ids list. parseResponse maps code 200 to success
 * and keeps the server message. handleResult passes the message to onSuccess or onError by that
 * flag, so a successful query yields only the message and no data from the reply.
 */
package api.biz;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

import api.core.ApiContract;
import app.http.HttpResponse;
import app.sign.SignIdList;
import app.sign.SignQueryResponse;
import app.view.callback.ResultCallback;

public final class SignQueryRequest implements ApiContract {
    public final String signId;

    public final ResultCallback callback;

    @Override
    public Object buildRequest() {
        SignIdList request = new SignIdList();
        ArrayList<String> signIds = new ArrayList<>();
        signIds.add(signId);
        request.setSign_ids(signIds);
        return request;
    }

    @Override
    public void handleResult(boolean success, String message) {
        // A null message throws from the Kotlin null check before any callback runs.
        if (message == null) {
            Intrinsics.checkNotNullParameter(message, "message");
            throw null;
        } else if (success) {
            callback.onSuccess(message);
        } else {
            callback.onError(message);
        }
    }

    @Override
    public void parseResponse(HttpResponse response, Object result) {
        SignQueryResponse queryResponse = (SignQueryResponse) result;
        if (queryResponse == null) {
            Intrinsics.checkNotNullParameter(queryResponse, "result");
            throw null;
        }
        response.success = queryResponse.getCode() == 200;
        response.message = queryResponse.getMsg();
    }

    public SignQueryRequest(String signId, ResultCallback callback) {
        this.signId = signId;
        this.callback = callback;
    }
}
