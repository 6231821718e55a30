/*
 * Sends the phone number as an SmsRequest and reports the server's answer to the ResultCallback.
 * buildRequest carries the phone, parseResponse marks success for code 200 and copies the message,
 * and handleResult routes it.
 */
package api.biz;

import app.http.HttpResponse;
import app.view.callback.ResultCallback;
import api.core.ApiContract;
import app.model.device.SmsLoginResponse;
import app.model.device.SmsRequest;

public final class PhoneCodeRequest implements ApiContract {


    /**
     * Send the phone number to the server
     *
     * @param phone    Phone number
     * @param callback Callback subscriber
     */
    public final String phone;
    public final ResultCallback callback;

    public PhoneCodeRequest(String phone, ResultCallback callback) {
        this.phone = phone;
        this.callback = callback;
    }

    @Override
    public Object buildRequest() {
        SmsRequest request = new SmsRequest();
        request.setPhone(phone);
        return request;
    }

    @Override
    public void parseResponse(HttpResponse response, Object result) {
        SmsLoginResponse smsResponse = (SmsLoginResponse) result;
        // Any code other than exactly 200, including other 2xx codes, is treated as failure, and
        // its msg goes to onError.
        response.success = smsResponse.getCode() == 200;
        response.message = smsResponse.getMsg();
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
