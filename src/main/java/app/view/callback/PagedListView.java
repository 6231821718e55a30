package app.view.callback;

import api.biz.SignSearchRepo;
import api.model.ListItem;

import java.util.List;

public interface PagedListView {

    /**
     * Receives one page of results together with its paging details.
     */
    void showPage(int total, int page, List<? extends ListItem> dataList, SignSearchRepo.DealCounts info);

    void showLoading();

    void hideLoading();

}
