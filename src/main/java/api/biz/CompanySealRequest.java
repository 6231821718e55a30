/*
 * Sends one company seal id and reports the outcome to a ResultCallback. Code 200 counts as
 * success, and either way the server's message is what reaches the callback.
 */
package api.biz;

import api.core.ApiContract;
import app.http.HttpResponse;
import app.seal.company.CompanySeal;
import app.seal.company.CompanySealResponse;
import app.view.callback.ResultCallback;

public final class CompanySealRequest implements ApiContract {
    public final ResultCallback callback;
    public final String companySealId;

    public CompanySealRequest(final ResultCallback callback, final String companySealId) {
        this.callback = callback;
        this.companySealId = companySealId;
    }

    @Override public Object buildRequest() {
        CompanySeal requestParameters = new CompanySeal();
        // The id is set as given; nothing here checks it for null or empty.
        requestParameters.setCompany_seal_id(companySealId);
        return requestParameters;
    }

    @Override
    public void parseResponse(final HttpResponse response, final Object o) {
        CompanySealResponse r = (CompanySealResponse) o;
        response.success = r.getCode() == 200;
        response.message = r.getMsg();
    }

    /**
     * success is the flag parseResponse derived from the code, so onSuccess receives message text,
     * not data.
     */
    @Override public void handleResult(final boolean success, final String message) {
        if (success) {
            callback.onSuccess(message);
        } else {
            callback.onError(message);
        }
    }
}
