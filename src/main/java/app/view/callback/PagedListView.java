package app.view.callback;

import api.biz.SignSearchRepo;
import api.model.ListItem;

import java.util.List;

/**
 * Paged list screen that gets items with total, page size and SignSearchRepo.DealCounts, and can
 * show or hide loading.
 */
public interface PagedListView {

    void showPage(int total, int pageSize, List<? extends ListItem> items, SignSearchRepo.DealCounts counts);

    void showLoading();

    void hideLoading();

}
