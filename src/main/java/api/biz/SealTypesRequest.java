/*
 * Fetches the available seal types and shows each type string as a TextItem in a ListView. The
 * list lives in a Ref.ObjectRef supplied by the caller: parseResponse writes it, and handleResult
 * and any other holder of the ref read it afterwards.
 */
package api.biz;

import kotlin.jvm.internal.Ref;

import api.core.ApiContract;
import api.model.TextItem;
import app.http.HttpResponse;
import app.sign.util.Placeholder;
import app.sign.util.SealTypes;
import app.sign.util.SealTypesResponse;
import app.view.callback.ListView;

import java.util.ArrayList;
import java.util.List;

public final class SealTypesRequest implements ApiContract {
    public final Ref.ObjectRef types;
    public final ListView callback;

    public SealTypesRequest(final Ref.ObjectRef types, final ListView callback) {
        this.types = types;
        this.callback = callback;
    }

    @Override public Object buildRequest() {
        return new Placeholder();
    }

    @Override
    public void parseResponse(final HttpResponse response, final Object o) {
        SealTypesResponse r = (SealTypesResponse) o;
        response.success = r.getCode() == 200;
        response.message = r.getMsg();
        if (response.success) {
            // A new list replaces whatever the ref held, but only on a 200 reply; on failure the
            // ref keeps its earlier value.
            types.element = new ArrayList<>();
            SealTypes data = r.getData();
            for (String item : data.getTypes()) {
                List list = (List) types.element;
                if (list != null) {
                    list.add(new TextItem(item));
                }
            }
        }
    }

    @Override public void handleResult(final boolean success, final String message) {
        List list = (List) types.element;
        // A null element means no list was built, so the message is shown; an empty list is still
        // shown as a list.
        if (list != null) {
            callback.showList(list.size(), list.size(), list);
        } else {
            callback.showMessage(message);
        }
    }
}
