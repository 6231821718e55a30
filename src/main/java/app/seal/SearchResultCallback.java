package app.seal;

import com.syvotra.android.unfraudable.R;
import com.syvotra.android.unfraudable.SearchActivity;

import api.model.ListItem;
import app.view.callback.ListView;

import java.util.Iterator;
import java.util.List;

public final class SearchResultCallback implements ListView {

    public final SearchActivity host;

    public SearchResultCallback(SearchActivity host) {
        this.host = host;
    }

    @Override
    public void showList(int mode, int page, List<? extends ListItem> list) {
        // Adapter selectedIndex takes the first argument and mode takes the second.
        SearchActivity.getAdapter(host).selectedIndex = mode;
        SearchActivity.getAdapter(host).mode = page;
        if (list != null) {
            Iterator<? extends ListItem> itemIterator = list.iterator();
            while (itemIterator.hasNext()) {
                ListItem item = itemIterator.next();
                // Each result is tagged with the deal-row layout before it reaches the adapter.
                item.position = R.layout.item_deal_list;
            }
            SearchActivity.getAdapter(host).replaceItems(list);
        } else {
            SearchActivity.getAdapter(host).toggleNoData();
        }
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
