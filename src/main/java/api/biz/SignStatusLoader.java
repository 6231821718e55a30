/*
 * Checks one sign id and sorts the reply into three outcomes for a StatusCallback: a 200 reply
 * goes to onSuccess, codes 800002 and 800003 go to onWarning, and other failures go to onError.
 */
package api.biz;

import api.core.ApiContract;
import app.http.HttpResponse;
import app.sign.SignInfo;
import app.sign.SignInfoResponse;
import app.view.callback.StatusCallback;

public final class SignStatusLoader implements ApiContract {

    public final StatusCallback callback;
    public final String signId;
    public boolean expired;

    public SignStatusLoader(String signId, StatusCallback callback){
        this.signId = signId;
        this.callback = callback;
    }
    @Override
    public Object buildRequest() {
        SignInfo request = new SignInfo();
        request.setSign_id(signId);
        return request;
    }

    @Override
    public void parseResponse(HttpResponse response, Object result) {
        SignInfoResponse reply = (SignInfoResponse) result;
        response.success = reply.getCode() == 200;
        response.message = reply.getMsg();
        // Set on every reply, but read only in the failure branch of handleResult.
        expired = reply.getCode() == 800002
                || reply.getCode() == 800003;
    }

    @Override
    public void handleResult(boolean success, String message) {
        if (success) {
            callback.onSuccess(message);
        } else {
            // Example: code 800002 fails the 200 check and sets expired, so it reaches onWarning;
            // code 500 fails both checks and reaches onError.
            if (expired) {
                // 过期提示逻辑
                callback.onWarning(message);
            } else {
                // 失败提示逻辑
                callback.onError(message);
            }
        }
    }
}
