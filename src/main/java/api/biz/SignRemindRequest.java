/*
 * Saves the remind and expiry times for one sign and reports the outcome. Code 200 is success and
 * calls onSuccess with null; otherwise onError gets the server's message.
 */
package api.biz;

import api.core.ApiContract;
import app.http.HttpResponse;
import app.sign.reminder.SignReminder;
import app.sign.reminder.SignReminderResponse;
import app.view.callback.ResultCallback;

public final class SignRemindRequest implements ApiContract {
    public final String signId, remindTime, expireTime;
    public final ResultCallback callback;

    public SignRemindRequest(final String signId, final String remindTime,
                             final String expireTime, final ResultCallback callback) {
        this.signId = signId;
        this.remindTime = remindTime;
        this.expireTime = expireTime;
        this.callback = callback;
    }

    @Override public Object buildRequest() {
        SignReminder requestParameters = new SignReminder();
        requestParameters.setSign_id(signId);
        // Both times go out as the strings given, with no format or order check here.
        requestParameters.setRemind_time(remindTime);
        requestParameters.setExpire_time(expireTime);
        return requestParameters;
    }

    @Override
    public void parseResponse(final HttpResponse response, final Object o) {
        final SignReminderResponse r = (SignReminderResponse) o;
        response.success = r.getCode() == 200;
        response.message = r.getMsg();
    }

    @Override public void handleResult(final boolean success, final String message) {
        if (success) {
            // No data is passed on success, so the caller learns only that the save went through.
            callback.onSuccess(null);
        } else {
            callback.onError(message);
        }
    }
}
