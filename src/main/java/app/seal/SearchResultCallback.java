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
        host.getAdapter().selectedIndex = mode;
        host.getAdapter().mode = page;
        if (list != null) {
            Iterator<? extends ListItem> itemIterator = list.iterator();
            while (itemIterator.hasNext()) {
                ListItem item = itemIterator.next();
                // Each result is tagged with the deal-row layout before it reaches the adapter.
                item.position = R.layout.item_deal_list;
            }
            host.getAdapter().replaceItems(list);
        } else {
            host.getAdapter().toggleNoData();
        }
        host.setSearching(false);
    }

    @Override
    public void hideLoading() {
        host.getAdapter().setLoadingVisible(true);
        host.setSearching(true);
    }

    @Override
    public void showMessage(String message) {
        host.getAdapter().setLoadingVisible(false);
        host.setSearching(false);
    }
}
