package app.deal.pages;

import app.list.ItemAdapter;
import app.thread.TaskScheduler;
import app.util.AppUtils;
import app.view.callback.ResultCallback;

/**
 * On success drops the item at pageIndex from the list; on error shows the message.
 */
public final class PageRemoveCallback implements ResultCallback {
    public final SealListForm pageState;
    public final int pageIndex;

    public PageRemoveCallback(SealListForm pageState, int pageIndex) {
        this.pageState = pageState;
        this.pageIndex = pageIndex;
    }

    @Override
    public void onError(String theError) {
        AppUtils.showToast(theError, TaskScheduler.INSTANCE, 0, 1);
    }

    @Override
    public void onSuccess(String requestKey) {
        ItemAdapter adapter = this.pageState.adapter;
        // pageIndex is fixed at construction and must still match the item's position when the
        // result arrives.
        adapter.items.remove(this.pageIndex);
        adapter.notifyDataSetChanged();
    }
}
