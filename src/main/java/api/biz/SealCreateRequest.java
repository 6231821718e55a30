/*
 * Asks the server to create a seal of a given type, code and name, then shows the resulting image
 * as a one-item list. parseResponse keeps the returned URL in sealImage. handleResult checks that
 * field rather than the success flag, so the outcome depends on whether a URL came back.
 */
package api.biz;

import android.text.TextUtils;

import api.core.ApiContract;
import api.model.HintItem;
import api.model.ListItem;
import app.http.HttpResponse;
import app.seal.create.SealCreateData;
import app.seal.create.SealCreateResponse;
import app.view.callback.ListView;

import java.util.ArrayList;

public final class SealCreateRequest implements ApiContract {
    public final String createType;
    public final String sealCode;
    public final String sealName;
    /**
     * This field is not final: it stays null until a 200 reply sets it from the response data.
     */
    public String sealImage;
    public final ListView callback;

    public SealCreateRequest(final String createType, final String sealCode,
                             final String sealName, final ListView callback) {
        this.createType = createType;
        this.sealCode = sealCode;
        this.sealName = sealName;
        this.callback = callback;
    }

    @Override public Object buildRequest() {
        // The request model is fully qualified because it shares this class's simple name.
        app.seal.create.SealCreateRequest request = new app.seal.create.SealCreateRequest();
        request.setCreate_type(createType);
        request.setSeal_code(sealCode);
        request.setSeal_name(sealName);
        return request;
    }

    @Override
    public void parseResponse(final HttpResponse response, final Object o) {
        SealCreateResponse r = (SealCreateResponse) o;
        response.success = r.getCode() == 200;
        response.message = r.getMsg();
        if (response.success) {
            final SealCreateData data = r.getData();
            sealImage = data.getUrl();
        }
    }

    @Override public void handleResult(final boolean success, final String message) {
        // TextUtils.isEmpty is true for both null and empty. So a failed reply, or a 200 reply
        // without a URL, shows the server's message instead of a list.
        if (!TextUtils.isEmpty(sealImage)) {
            final ArrayList<ListItem> list = new ArrayList<>();
            final HintItem item = new HintItem();
            item.sealName = sealName;
            item.imageUrl = sealImage;
            list.add(item);
            // The single item carries the requested name and the returned image URL, with no
            // seal id.
            callback.showList(list.size(), list.size(), list);
        } else {
            callback.showMessage(message);
        }
    }
}
