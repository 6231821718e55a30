/*
 * Sends one sign id and reports the outcome to a ResultCallback: a reply code of 200 leads to
 * onSuccess and any other code to onError, each given the message that handleResult receives.
 */
package api.biz;

import api.core.ApiContract;
import app.http.HttpResponse;
import app.sign.SignRef;
import app.sign.SignRefResponse;
import app.view.callback.ResultCallback;

public final class SignIdLoader implements ApiContract {

    public final ResultCallback callback;
    public final String signId;

    public SignIdLoader(String signId, ResultCallback callback){
        this.signId = signId;
        this.callback = callback;
    }
    @Override
    public Object buildRequest() {
        SignRef request = new SignRef();
        // The request carries only sign_id, and parseResponse reads just the reply's code and msg,
        // not its data.
        request.setSign_id(signId);
        return request;
    }

    @Override
    public void parseResponse(HttpResponse response, Object result) {
        SignRefResponse reply = (SignRefResponse) result;
        response.success = reply.getCode() == 200;
        response.message = reply.getMsg();
    }

    @Override
    public void handleResult(boolean success, String message) {
        if (success) {
            // 注意传递服务器端返回的结果
            callback.onSuccess(message);
        } else {
            callback.onError(message);
        }
    }
}
