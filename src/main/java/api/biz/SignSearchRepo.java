package api.biz;

import app.view.callback.ListView;
import app.api.request.ListRequest;
import app.main.core.api.request.SearchRequest;
import api.core.RequestBuilder;
import api.core.RequestRunner;
import app.model.sign.search.SignSearchResponse;

/**
 * Status of signing for deals
 */
public final class SignSearchRepo {
    public final SearchRequest searchApi = new SearchRequest();
    public final ListRequest signApi;


    public SignSearchRepo() {
        signApi = new ListRequest();
    }

    public final void searchSigns(String status, int limit, int page, String query, ListView listView) {
        // The loading indicator is hidden before the request starts, not after the result arrives.
        listView.hideLoading();
        SignSearchRequest data = new SignSearchRequest(status, limit, page, query, listView);
        RequestRunner apiSource = searchApi;
        if (apiSource == null) {
            throw null;
        }
        RequestBuilder payment = new RequestBuilder();
        // Results reach listView through SignSearchRequest.handleResult.
        payment.apiName = "/api/v1/miniProgram/searchSign";
        payment.contentType = "application/json";
        payment.requestBody = null;
        payment.contract = data;
        payment.responseClass = SignSearchResponse.class;
        apiSource.sendRequest(payment);
    }



    /**
     * Non-static inner class, so every instance needs an enclosing SignSearchRepo.
     */
    public final class PageInfo {


        public int page;

        public int pageCount;

        public int pageSize;

        public int total;


    }
}
