/*
 * Starts the two seal-list calls for a screen. Each builds a JSON request, ties it to the activity
 * through the shared lifecycle binder, and sends it through the sign request helper. A request
 * object then fills the given ListView.
 */
package api.biz;

import androidx.appcompat.app.AppCompatActivity;

import api.core.RequestBuilder;
import app.api.request.MemberRequest;
import app.api.request.SignRequest;
import app.seal.detail.SealDetailResponse;
import app.seal.list.SealListResult;
import app.view.callback.ListView;
import app.view.callback.ViewLifecycleBinder;

/**
 * Creates its own member and sign request helpers and a lifecycle binder for the given activity.
 */
public final class SealBizProxy {
    /**
     * This binder is the callback of every request built here, so both calls report through the
     * same binder for this activity.
     */
    public final ViewLifecycleBinder lifecycleBinder;
    public final MemberRequest signRequests;
    public final SignRequest sealRequests;

    public SealBizProxy(AppCompatActivity activity) {
        this.signRequests = new MemberRequest();
        this.sealRequests = new SignRequest();
        this.lifecycleBinder = new ViewLifecycleBinder(activity);
    }

    /**
     * Loads all seals of the user into listView.
     */
    public final void getAllSeals(ListView listView) {
        RequestBuilder builder = new RequestBuilder();
        builder.apiName = "/api/v1/seal/list";
        builder.contentType = "application/json";
        builder.callback = lifecycleBinder;
        // SealListRequest sends an empty placeholder body and shows every returned seal, or the
        // message when no list was built.
        builder.uiOperator = new SealListRequest(listView);
        builder.responseClass = SealListResult.class;
        sealRequests.sendRequest(builder);
    }

    /**
     * Loads the seals usable for one sign into listView.
     */
    public final void getPersonSeals(String signId, ListView listView) {
        RequestBuilder builder = new RequestBuilder();
        builder.apiName = "/api/v1/seal/sign/list";
        builder.contentType = "application/json";
        builder.callback = lifecycleBinder;
        // The sign id goes into the body, so only seals tied to that sign come back.
        builder.uiOperator = new SealBySignRequest(signId, listView);
        builder.responseClass = SealDetailResponse.class;
        sealRequests.sendRequest(builder);
    }
}
