/*
 * Renames a sign by sending its id and the new title. Code 200 counts as success, and the outcome
 * goes back through a ResultCallback.
 */
package api.biz;

import api.core.ApiContract;
import app.http.HttpResponse;
import app.sign.model.SignTitle;
import app.sign.model.SignTitleResponse;
import app.view.callback.ResultCallback;

public final class SignTitleRequest implements ApiContract {
    public final String signId;
    public final String title;
    public final ResultCallback callback;

    public SignTitleRequest(final String signId, final String title,
                            final ResultCallback callback) {
        this.signId = signId;
        this.title = title;
        this.callback = callback;
    }

    @Override public Object buildRequest() {
        SignTitle request = new SignTitle();
        request.setSign_id(signId);
        // The title is sent as given, with no trimming or empty check.
        request.setTitle(title);
        return request;
    }

    @Override
    public void parseResponse(final HttpResponse response, final Object o) {
        SignTitleResponse r = (SignTitleResponse) o;
        response.success = r.getCode() == 200;
        response.message = r.getMsg();
    }

    @Override public void handleResult(final boolean success, final String message) {
        if (success) {
            // On success the callback receives the title sent here rather than any data from the
            // reply; on failure it receives the server's message.
            callback.onSuccess(title);
        } else {
            callback.onError(message);
        }
    }
}
