/*
 * Asks for the seals available to one sign and turns each returned entry into a HintItem with its
 * company seal id, name and image URL, shown in a ListView. parseResponse fills the seals list
 * that handleResult reads, so an empty list after the call is how failure shows.
 */
package api.biz;

import api.core.ApiContract;
import api.model.HintItem;
import api.model.ListItem;
import app.http.HttpResponse;
import app.seal.detail.SealDetail;
import app.seal.detail.SealDetailPage;
import app.seal.detail.SealDetailResponse;
import app.seal.detail.SealSignRef;
import app.view.callback.ListView;

import java.util.ArrayList;

public final class SealBySignRequest implements ApiContract {
    public ArrayList<ListItem> seals;
    public final String signId;
    public final ListView callback;

    public SealBySignRequest(final String signId, final ListView callback) {
        this.signId = signId;
        this.callback = callback;
        // The list starts empty rather than null, so handleResult can test isEmpty without a null
        // check.
        this.seals = new ArrayList<>();
    }

    @Override public Object buildRequest() {
        SealSignRef request = new SealSignRef();
        request.setSign_id(signId);
        return request;
    }

    @Override
    public void parseResponse(final HttpResponse response, final Object o) {
        SealDetailResponse r = (SealDetailResponse) o;
        response.success = r.getCode() == 200;
        response.message = r.getMsg();
        if (response.success) {
            SealDetailPage data = r.getData();
            for (SealDetail info : data.getList()) {
                HintItem sealItem = new HintItem();
                sealItem.sealId = info.getCompany_seal_id();
                sealItem.sealName = info.getSeal_name();
                sealItem.imageUrl = info.getSeal_img();
                seals.add(sealItem);
            }
        }
    }

    @Override public void handleResult(final boolean success, final String message) {
        // A 200 reply with no seals is treated like a failure: the list stays empty and the
        // server's message is shown instead. Both counts passed to showList are the list size.
        if (!seals.isEmpty()) {
            callback.showList(seals.size(), seals.size(), seals);
        } else {
            callback.showMessage(message);
        }
    }
}
