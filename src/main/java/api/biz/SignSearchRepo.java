package api.biz;

import app.view.callback.ListView;
import app.api.request.ListRequest;
import api.core.RequestBuilder;
import api.core.RequestRunner;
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
        SignSearchRequest data = new SignSearchRequest(status, limit, page, query, listView);
        RequestRunner apiSource = searchApi;
        if (apiSource == null) {
            throw null;
        }
        RequestBuilder payment = new RequestBuilder();
        // Results reach listView through SignSearchRequest.handleResult.
        payment.apiName = "/api/v1/miniProgram/searchSign";
        payment.contentType = "application/json";
        payment.uiOperator = data;
        payment.responseClass = SignSearchResponse.class;
        apiSource.sendRequest(payment);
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
