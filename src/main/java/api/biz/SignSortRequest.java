package api.biz;

import api.core.ApiContract;
import app.http.HttpResponse;
import app.sign.model.sort.SortItem;
import app.sign.model.sort.SortResponse;
import app.view.callback.ResultCallback;

import java.util.List;

/**
 * Saves the sort flag for a sign. Only after that succeeds does it send the sign to its contacts
 * with the same contacts and callback.
 */
public final class SignSortRequest implements ApiContract {
    public final SignRepository repository;
    public final String signId;
    public final boolean sort;
    public final List contacts;
    public final ResultCallback callback;

    public SignSortRequest(final SignRepository repository, final String signId,
                           final boolean sort, final List contacts,
                           final ResultCallback callback) {
        this.repository = repository;
        this.signId = signId;
        this.sort = sort;
        this.contacts = contacts;
        this.callback = callback;
    }

    @Override public Object buildRequest() {
        SortItem sortItem = new SortItem();
        sortItem.setSign_id(signId);
        // The server takes the flag as text: "1" when set, "0" otherwise.
        sortItem.setSort(sort ? "1" : "0");
        return sortItem;
    }

    @Override public void handleResult(final boolean success, final String message) {
        if (success) {
            // The callback is handed on, so the follow-up call reports the final outcome.
            repository.sendSignToContacts(signId, contacts, callback);
        } else {
            // On failure the loader dialog is dismissed before the error goes out, since no
            // follow-up call will run.
            repository.lifecycleBinder.controller.dismissDialog();
            callback.onError(message);
        }
    }

    @Override
    public void parseResponse(final HttpResponse response, final Object o) {
        SortResponse r = (SortResponse) o;
        response.success = r.getCode() == 200;
        response.message = r.getMsg();
    }
}
