/*
 * Sends a single sign id, wrapped in a one-element sign_ids list, together with a message, and
 * reports the result through a ResultCallback. parseResponse marks success only for reply code 200
 * and records the reply's msg. handleResult routes to onSuccess or onError on the success flag.
 */
package api.biz;

import api.core.ApiContract;
import app.http.HttpResponse;
import app.sign.response.SignCancelResponse;
import app.sign.response.SignResult;
import app.view.callback.ResultCallback;

import java.util.ArrayList;

public final class SignCancelLoader implements ApiContract {

    public final String signId;
    public final String message;
    public final ResultCallback callback;

    public SignCancelLoader(String signId, String message, ResultCallback callback){
        this.signId = signId;
        this.message = message;
        this.callback = callback;
    }

    @Override
    public Object buildRequest() {
        SignResult request = new SignResult();
        // The request field takes a list, so the one id is wrapped; here signIds holds exactly one
        // element.
        ArrayList<String> signIds = new ArrayList<>();
        signIds.add(signId);
        request.setSign_ids(signIds);
        request.setMsg(message);
        return request;
    }

    @Override
    public void parseResponse(HttpResponse response, Object result) {
        SignCancelResponse reply = (SignCancelResponse) result;
        response.success = reply.getCode() == 200;
        response.message = reply.getMsg();
    }

    @Override
    public void handleResult(boolean success, String message) {
        if (success) {
            callback.onSuccess(message);
        } else {
            callback.onError(message);
        }
    }
}
