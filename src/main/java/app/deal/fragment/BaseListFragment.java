/*
 * Base for paged lists backed by a MessageListAdapter, taken from ViewStateRegistry by the
 * subclass's cache key. onResume wires the adapter, layout manager, swipe-refresh and scroll
 * listeners, then calls the subclass's loadData. Subclasses gate each load on canLoadMore, which
 * throttles requests and detects the end of the data. onPause detaches the adapter so the next
 * resume rewires it. A local broadcast receiver, registered in onCreate and removed in onDestroy,
 * clears and reloads the list when a matching change is announced.
 */
package app.deal.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.list.MessageListAdapter;
import app.list.ViewStateRegistry;
import app.sign.status.DealStatus;
import api.model.ListItem;
import broadcast.LocalBroadcasts;
import com.syvotra.android.unfraudable.DealManageActivity;
import com.syvotra.android.unfraudable.R;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public abstract class BaseListFragment extends Fragment {
    public LinearLayoutManager layoutManager;
    public SwipeRefreshLayout refreshLayout;
    public RecyclerView listView;
    public MessageListAdapter listAdapter;
    /**
     * Time in milliseconds when canLoadMore last passed its one-second gate. RefreshListener
     * resets it to 0 to force a load.
     */
    public long lastLoadTime;

    // Allows one load per second, and only once the list is scrolled to its end and more pages remain.
    public final boolean canLoadMore() {
        if (System.currentTimeMillis() - this.lastLoadTime < 1000) {
            return false;
        } else {
            // The time is stamped before the other checks. A call refused below for loading or
            // position still blocks further calls for one second.
            this.lastLoadTime = System.currentTimeMillis();
            boolean moreEnable = false;
            // While the adapter reports a loading row, no new request starts.
            if (this.listAdapter != null && this.listAdapter.hasLoading()) {
                return false;
            }
            LinearLayoutManager manager = this.layoutManager;
            if (manager == null) {
                Intrinsics.throwNpe();
            }

            int currentIndex = manager.findLastVisibleItemPosition();
            MessageListAdapter adapter = this.listAdapter;
            int total = adapter != null ? adapter.total : 0;
            int itemCount = adapter != null ? adapter.getItemCount() : 0;
            // With an empty adapter, findLastVisibleItemPosition gives -1 and itemCount - 1 is
            // also -1, so a first load with total 0 is allowed.
            if (currentIndex >= itemCount - 1) {
                // A total from 1 to itemCount is treated as the end of the data. The no-data row
                // is shown and nothing is loaded.
                if (total > 0 && total <= itemCount) {
                    if (adapter != null) {
                        adapter.showNoData();
                    }
                } else {
                    // Example: total 45 with 40 items loaded, or total 0, lets the load proceed.
                    // Total 40 with 40 items shows no-data instead.
                    moreEnable = true;
                }
            }

            return moreEnable;
        }
    }

    public abstract void loadData();

    /**
     * Inflates the shared page layout and keeps the refresh view and the RecyclerView, which
     * onResume and onPause both need.
     */
    public View createListView(LayoutInflater inflate, ViewGroup parent) {
        View root = inflate.inflate(R.layout.fragment_page_list, parent, false);
        View found = root.findViewById(R.id.refresh_view);
        Intrinsics.checkNotNullExpressionValue(found, "view.findViewById(R.id.refresh_view)");
        this.refreshLayout = (SwipeRefreshLayout)found;
        found = root.findViewById(R.id.list);
        Intrinsics.checkNotNullExpressionValue(found, "view.findViewById(R.id.list)");
        this.listView = (RecyclerView)found;
        return root;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered under action-list-changed. onDestroy unregisters it.
        LocalBroadcasts.register("action-list-changed", this.messageReceiver);
    }

    /**
     * Hook called at the end of onPause. It does nothing here.
     */
    public void clearList() {
    }

    /**
     * Always false, so ListItemListener reports long clicks as not handled.
     */
    public final boolean isLongClickEnabled() {
        return false;
    }

    public abstract void onItemClick(int position, ListItem item);

    public abstract String getCacheKey();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        return this.createListView(inflater, container);
    }

    @Override
    public void onResume() {
        super.onResume();
        RecyclerView list = this.listView;
        if (list == null) {
            Intrinsics.throwUninitializedPropertyAccessException("listView");
        }

        Context context = this.requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
        // The adapter is fetched from the registry by cache key on every resume rather than kept
        // from before.
        this.listAdapter = ViewStateRegistry.getAdapter(context, this.getCacheKey());
        RecyclerView.Adapter current = list.getAdapter();
        MessageListAdapter adapter = this.listAdapter;
        // Wiring runs only when the list holds a different adapter. After onPause has set it to
        // null, any non-null adapter is rewired.
        if (current != adapter) {
            SwipeRefreshLayout layout = this.refreshLayout;
            if (layout == null) {
                Intrinsics.throwUninitializedPropertyAccessException("refreshLayout");
            }

            layout.setOnRefreshListener(new RefreshListener(this));
            this.layoutManager = new LinearLayoutManager(this.getContext());
            if (this.listAdapter != null) {
                adapter.itemListener = new ListItemListener(this);
            }

            list.setLayoutManager(this.layoutManager);
            list.setAdapter(this.listAdapter);
            // one scroll listener, not one more per resume
            list.clearOnScrollListeners();
            list.addOnScrollListener(new ScrollListener(this));
        }

        // Runs on every resume. In MessageListFragment, canLoadMore decides whether a request
        // actually goes out.
        this.loadData();
    }

    @Override
    public void onPause() {
        super.onPause();
        RecyclerView list = this.listView;
        if (list == null) {
            Intrinsics.throwUninitializedPropertyAccessException("listView");
        }

        // Detaching the adapter and layout manager here makes the next onResume see a different
        // adapter and rewire everything.
        list.setAdapter(null);
        list.setLayoutManager(null);
        this.clearList();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LocalBroadcasts.unregister(this.messageReceiver);
    }

    public final BroadcastReceiver messageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Broadcasts delivered with a DealManageActivity context are ignored.
            if (context instanceof DealManageActivity) {
                return;
            }

            // whether this list's cache key belongs to one of the deal states
            boolean matchesStatus = false;
            // The key matches if it is a DealStatus code, as the deal lists' keys are; the inbox key
            // "all-message" only contains one. The comparison is case-sensitive.
            for (DealStatus status : DealStatus.values()) {
                matchesStatus = StringsKt.equals(getCacheKey(), status.code, false);
                if (matchesStatus) {
                    break;
                }
            }

            String action;
            if (intent != null) {
                action = intent.getAction();
            } else {
                action = null;
            }

            if (action != null) {
                // The hash check is only a quick filter. The equals checks that follow decide, so
                // only the two exact action names get through.
                int hash = action.hashCode();
                MessageListAdapter adapter;
                if (hash != -1617074500) {
                    if (hash != 1297523031) {
                        return;
                    }

                    if (!action.equals("action-message-changed")) {
                        return;
                    }

                    adapter = listAdapter;
                    // A message change reloads only lists whose key is not a deal status.
                    if (adapter == null || matchesStatus) {
                        return;
                    }
                } else {
                    if (!action.equals("action-list-changed")) {
                        return;
                    }

                    adapter = listAdapter;
                    // A list change reloads only the deal-status lists.
                    if (adapter == null || !matchesStatus) {
                        return;
                    }
                }

                // Clearing first makes MessageListFragment's page index, taken from the item
                // count, start again at 0.
                adapter.clearItems();
                loadData();
            }

        }
    };

    public BaseListFragment() {
    }

}
