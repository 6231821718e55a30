package app.deal.fragment;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.list.MessageListAdapter;
import kotlin.jvm.internal.Intrinsics;

/**
 * Needs fragment.layoutManager set, or a scroll-state change throws.
 */
public final class ScrollListener extends RecyclerView.OnScrollListener {
    public final BaseListFragment fragment;

    public ScrollListener(BaseListFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // loads the next page once scrolling stops at the last item
        if (RecyclerView.SCROLL_STATE_SETTLING != newState) {
            // Idle and dragging states both get here.
            LinearLayoutManager manager = fragment.layoutManager;
            if (manager == null) {
                Intrinsics.throwNpe();
            }

            int currentLastIndex = manager.findLastVisibleItemPosition();
            MessageListAdapter adapter = fragment.listAdapter;
            int adapterIndexLast = adapter != null ? adapter
                .getItemCount() : 0;
            // Compares with itemCount - 1. loadData asks canLoadMore itself; asking it here first
            // would stamp the time and make that second check fail.
            if (currentLastIndex == --adapterIndexLast) {
                fragment.loadData();
            }
        }

    }

}
