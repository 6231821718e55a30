/*
 * Fills the search screen's deal list as a ListView callback. It keeps the adapter's paging counts
 * and the host's searching flag in step with each request.
 */
package app.seal;

import com.syvotra.android.unfraudable.R;
import com.syvotra.android.unfraudable.SearchActivity;

import api.model.ListItem;
import app.view.callback.ListView;

import java.util.List;

public final class SearchResultCallback implements ListView {

    public final SearchActivity host;

    public SearchResultCallback(SearchActivity host) {
        this.host = host;
    }

    @Override
    public void showList(int total, int pageSize, List<? extends ListItem> list) {
        // Adapter total takes the first argument and pageSize takes the second.
        SearchActivity.getAdapter(host).total = total;
        SearchActivity.getAdapter(host).pageSize = pageSize;
        // A null page shows no data. An empty list still goes to appendItems, unlike the message
        // search, which treats an empty list as no data.
        if (list != null) {
            for (ListItem item : list) {
                item.layoutId = R.layout.item_deal_list;
            }
            SearchActivity.getAdapter(host).appendItems(list);
        } else {
            SearchActivity.getAdapter(host).showNoData();
        }
        // Clears the flag that showLoading set, after either branch.
        host.searching = false;
    }

    @Override
    public void showLoading() {
        SearchActivity.getAdapter(host).setLoadingVisible(true);
        host.searching = true;
    }

    @Override
    public void showMessage(String message) {
        SearchActivity.getAdapter(host).setLoadingVisible(false);
        host.searching = false;
    }
}
