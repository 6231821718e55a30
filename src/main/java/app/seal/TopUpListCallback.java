/*
 * Loads the wallet top-up options into the host's adapter. Each PageState row gets a fixed or
 * custom layout, and the first row is preselected. A message ends the screen after a toast.
 */
package app.seal;

import app.util.AppUtils;
import app.thread.TaskScheduler;
import api.model.ListItem;
import api.model.PageState;
import app.view.callback.ListView;
import app.list.ItemAdapter;
import com.syvotra.android.unfraudable.R;
import com.syvotra.android.unfraudable.WalletTopUpActivity;

import java.util.List;

public final class TopUpListCallback implements ListView {

    public final WalletTopUpActivity host;

    public TopUpListCallback(WalletTopUpActivity host) {
        this.host = host;
    }

    @Override
    public void showLoading() {
        // Do nothing
    }

    @Override
    public void showList(int total, int pageSize, List<? extends ListItem> list) {
        // A null page adds nothing and leaves the adapter untouched.
        if (list != null) {
            int size = list.size();
            int index = 0;
            while (index < size) {
                ListItem item = list.get(index);
                // Only TopUpItems get a layout. custom selects the custom-amount row
                // instead of the fixed one.
                if (item instanceof PageState) {
                    item.layoutId = ((PageState) item).custom
                            ? R.layout.item_top_up_custom
                            : R.layout.item_top_up;
                    // Preselection applies only when the item at index 0 is a PageState; otherwise
                    // nothing is selected.
                    if (index == 0) {
                        PageState entry = (PageState) item;
                        entry.selected = true;
                        host.setSelectedEntry(entry);
                    }
                }
                index++;
            }
            // The whole page is added, including rows that got no layout here, and then the entire
            // adapter is redrawn.
            ItemAdapter adapter = host.getAdapter();
            adapter.items.addAll(list);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showMessage(String message) {
        AppUtils.showToast(message, TaskScheduler.INSTANCE, 0, 1);
        // Any message ends the screen, so no list is left to show.
        host.finish();
    }
}
