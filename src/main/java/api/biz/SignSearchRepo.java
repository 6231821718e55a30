package api.biz;

import app.view.callback.ListView;
import app.api.request.ListRequest;
import api.core.RequestBuilder;
import app.model.sign.search.SignSearchResponse;

/**
 * Status of signing for deals
 */
public final class SignSearchRepo {
    public final ListRequest searchApi = new ListRequest();
    public final ListRequest signApi;


    public SignSearchRepo() {
        signApi = new ListRequest();
    }

    public final void searchSigns(String status, int limit, int page, String query, ListView listView) {
        // showLoading shows the list's loading row while the request runs (see the ListView
        // implementations).
        listView.showLoading();
        SignSearchRequest request = new SignSearchRequest(status, limit, page, query, listView);
        if (searchApi == null) {
            throw null;
        }
        RequestBuilder builder = new RequestBuilder();
        // Results reach listView through SignSearchRequest.handleResult.
        builder.apiName = "/api/v1/miniProgram/searchSign";
        builder.contentType = "application/json";
        builder.uiOperator = request;
        builder.responseClass = SignSearchResponse.class;
        searchApi.sendRequest(builder);
    }



    /**
     * The home screen's deal counts by group. Non-static inner class, so every instance needs an
     * enclosing SignSearchRepo.
     */
    public final class DealCounts {


        public int meCount;

        public int expireCount;

        public int otherCount;

        public int confirmCount;


    }
}
