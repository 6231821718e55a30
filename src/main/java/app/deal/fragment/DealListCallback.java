/*
 * Receives the results of a deal search for one status and feeds them into the shared list
 * adapter. The loading callbacks switch the adapter's loading row on or off. A result page stores
 * the total and page size, then either shows the empty state or tags each item with the deal row
 * layout and appends it. The page's total is also reported to DealTabFragment for that status.
 */
package app.deal.fragment;

import api.model.ListItem;

import app.list.MessageListAdapter;
import app.view.callback.ListView;

import com.syvotra.android.unfraudable.R;

import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Ref;

public final class DealListCallback implements ListView {
    public final String status;
    public final MessageListAdapter adapter;

    public DealListCallback(String status, DealListFragment fragment, Ref.IntRef limit, Ref.IntRef page, MessageListAdapter adapter) {
        this.status = status;
        this.adapter = adapter;
    }

    @Override
    public void showMessage(String message) {
        this.adapter.setLoadingVisible(false);
    }

    @Override
    public void showLoading() {
        this.adapter.setLoadingVisible(true);
    }

    @Override
    public void showList(int count, int size, List<? extends ListItem> list) {
        this.adapter.total = count;
        // The stored pageSize becomes the limit that DealListFragment.loadData uses for the next
        // page, and it is the divisor for the page number.
        this.adapter.pageSize = size;
        if (list == null || list.isEmpty()) {
            this.adapter.showNoData();
        } else {
            Iterator<? extends ListItem> it = list.iterator();
            while (it.hasNext()) {
                it.next().layoutId = R.layout.item_deal_list; // 设置资源id
            }
            this.adapter.appendItems(list);
        }
        DealTabFragment.sendDealCount(this.status, count);
    }
}
