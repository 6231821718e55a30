/*
 * Handles a swipe-to-refresh. It resets the gate time, clears the items and calls loadData again.
 * It then hides the swipe spinner at once, so the list's own loading row shows the request's
 * progress.
 */
package app.deal.fragment;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.list.MessageListAdapter;
import kotlin.jvm.internal.Intrinsics;

public final class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final BaseListFragment fragment;

    public RefreshListener(BaseListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRefresh() {
        // A value of 0 lets canLoadMore's one-second check pass even right after another load.
        fragment.lastLoadTime = 0L;
        MessageListAdapter adapter = fragment.listAdapter;
        if (adapter != null) {
            adapter.clearItems();
        }

        fragment.loadData();
        SwipeRefreshLayout layout = fragment.refreshLayout;
        if (layout == null) {
            Intrinsics.throwUninitializedPropertyAccessException("refreshLayout");
        }

        layout.setRefreshing(false);
    }

}
