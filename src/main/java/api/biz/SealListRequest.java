/*
 * Requests the full seal list with an empty placeholder body. It shows the mapped items in a
 * ListView, or the server's message when no list was built.
 */
package api.biz;

import api.core.ApiContract;
import api.model.HintItem;
import api.model.ListItem;
import app.http.HttpResponse;
import app.seal.list.SealListEntry;
import app.seal.list.SealListPlaceholder;
import app.seal.list.SealListResult;
import app.view.callback.ListView;

import java.util.ArrayList;

/**
 * Fetches the seal list and maps each entry to a HintItem with its seal id, name and image.
 */
public final class SealListRequest implements ApiContract {
    public final ListView callback;
    /**
     * The list stays null until a 200 reply, and handleResult uses null, not emptiness, to tell
     * failure from success.
     */
    public ArrayList<ListItem> seals;

    public SealListRequest(final ListView callback) {
        this.callback = callback;
    }

    @Override
    public Object buildRequest() {
        return new SealListPlaceholder();
    }

    @Override
    public void parseResponse(final HttpResponse response, final Object o) {
        final SealListResult r = (SealListResult) o;
        response.success = r.getCode() == 200;
        response.message = r.getMsg();
        if (response.success) {
            // A new list is created on each 200 reply, so a 200 reply with no entries still shows
            // an empty list instead of the message.
            seals = new ArrayList<>();
            for (SealListEntry info : r.getData().getList()) {
                HintItem item = new HintItem();
                item.sealId = info.getCompany_seal_id();
                item.sealName = info.getSeal_name();
                item.imageUrl = info.getSeal_img();
                if (seals != null) {
                    seals.add(item);
                }
            }
        }
    }

    @Override public void handleResult(final boolean success, final String message) {
        // Both counts passed to showList are the list size, since all results arrive in one reply.
        if (seals != null) {
            callback.showList(seals.size(), seals.size(), seals);
        } else {
            callback.showMessage(message);
        }
    }
}
