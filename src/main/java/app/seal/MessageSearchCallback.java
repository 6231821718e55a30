/*
 * Fills the search screen's message list as a ListView callback. showLoading and showMessage
 * toggle the adapter's loading row and the host's searching flag. showList appends a page of
 * results, then inserts the latest and earlier section headers if the adapter lacks them. Headers
 * are placed by scanning the adapter's rows and comparing each message's creation time with the
 * current time. searching is set by showLoading and cleared by showList or showMessage, so it
 * marks a request in flight.
 */
package app.seal;

import android.text.format.DateUtils;

import com.syvotra.android.unfraudable.R;
import com.syvotra.android.unfraudable.SearchActivity;

import api.model.ListItem;
import api.model.MessageItem;
import app.view.callback.ListView;
import app.list.MessageListAdapter;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Objects;

public final class MessageSearchCallback implements ListView {

    public final SearchActivity host;

    public MessageSearchCallback(SearchActivity host) {
        this.host = host;
    }

    @Override
    public void showLoading() {
        SearchActivity.getAdapter(host).setLoadingVisible(true);
        host.searching = true;
    }

    @Override
    public void showList(int total, int pageSize, List<? extends ListItem> list) {
        try {
            SearchActivity.getAdapter(host).total = total;
            SearchActivity.getAdapter(host).pageSize = pageSize;
            if (list != null && !list.isEmpty()) {
                for (ListItem item : list) {
                    // Every row in the page gets the message layout before it is added.
                    item.layoutId = R.layout.item_message_info;
                }
                SearchActivity.getAdapter(host).appendItems(list);
                MessageListAdapter adapter = Objects.requireNonNull(host.adapter, "adapter");
                // Each index ends as MAX_VALUE when its header is already present and as -1 when
                // it is still needed. needLatest and needEarlier keep that answer for the insert
                // steps.
                int latestIndex = Integer.MAX_VALUE;
                if (adapter.containsItem(host.latestTitle)) {
                    latestIndex = Integer.MAX_VALUE;
                } else {
                    latestIndex = -1;
                }
                int earlierIndex = Integer.MAX_VALUE;
                if (adapter.containsItem(host.earlierTitle)) {
                    earlierIndex = Integer.MAX_VALUE;
                } else {
                    earlierIndex = -1;
                }
                boolean needLatest = latestIndex < 0;
                boolean needEarlier = earlierIndex < 0;
                // Must match the createdTime strings. A string that does not parse throws
                // ParseException, which is rethrown unchecked below.
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                // Insert a missing section header before the first message of the last
                // seven days and before the first older message.
                if (latestIndex <= 0 || earlierIndex <= 0) {
                    // Since each index is either -1 or MAX_VALUE at this point, this block runs
                    // when at least one header is missing.
                    int count = adapter.getItemCount();
                    if (count >= 0) {
                        int i = 0;
                        while (true) {
                            // Stops early once both indexes are found; an index already at
                            // MAX_VALUE counts as found.
                            boolean bothValid = latestIndex >= 0 && earlierIndex >= 0;
                            if (bothValid) {
                                break;
                            }
                            // i runs up to count inclusive, so the last pass sees null and only
                            // reaches the count check.
                            ListItem scanned = i < adapter.getItemCount()
                                    ? adapter.dataList.get(i)
                                    : null;
                            boolean known = scanned instanceof MessageItem;
                            MessageItem msg = known ? (MessageItem) scanned : null;
                            if (msg != null) {
                                long now = System.currentTimeMillis();
                                String createdTime = msg.createdTime;
                                Date created = format.parse(createdTime);
                                long createdAt = created.getTime();
                                if (latestIndex < 0 && needLatest) {
                                    // WEEK_IN_MILLIS is 7 × 24 × 3600 × 1000 ms. The first item
                                    // newer than that gets the latest header.
                                    boolean withinWeek = now - createdAt < DateUtils.WEEK_IN_MILLIS;
                                    if (withinWeek) {
                                        latestIndex = i;
                                    }
                                }
                                if (earlierIndex < 0 && needEarlier) {
                                    // Example: a message created 3 days ago is under
                                    // WEEK_IN_MILLIS and sets latestIndex, while one created 8
                                    // days ago sets earlierIndex.
                                    boolean olderWeek = now - createdAt >= DateUtils.WEEK_IN_MILLIS;
                                    if (olderWeek) {
                                        earlierIndex = i;
                                    }
                                }
                            }
                            if (i == count) {
                                break;
                            }
                            i++;
                        }
                    }
                    // Inserting the earlier header first leaves latestIndex valid whenever it is
                    // below earlierIndex, because only rows at or after earlierIndex shift.
                    if (earlierIndex >= 0 && needEarlier) {
                        // total grows by one per inserted header to stay in step with the
                        // added rows.
                        adapter.total++;
                        adapter.addItem(earlierIndex, host.earlierTitle);
                    }
                    if (latestIndex >= 0 && needLatest) {
                        adapter.total++;
                        adapter.addItem(latestIndex, host.latestTitle);
                    }
                }
            } else {
                // A null or empty page shows the no-data state instead of adding rows.
                SearchActivity.getAdapter(host).showNoData();
            }
            // Not reached if parsing throws, so searching then stays true.
            host.searching = false;
        } catch (ParseException e) {
            // sneakyThrow rethrows the checked ParseException without wrapping it. Its return type
            // only lets this line be written as a throw.
            throw sneakyThrow(e);
        }
    }

    @Override
    public void showMessage(String message) {
        // The message text is not shown. Only the loading row and the flag are reset.
        SearchActivity.getAdapter(host).setLoadingVisible(false);
        host.searching = false;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
