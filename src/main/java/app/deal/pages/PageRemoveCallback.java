package app.deal.pages;

import app.list.ItemAdapter;
import app.thread.TaskScheduler;
import app.util.AppUtils;
import app.view.callback.ResultCallback;

/**
 * On success drops the seal at position from the form's list; on error shows the message.
 */
public final class PageRemoveCallback implements ResultCallback {
    public final SealListForm form;
    public final int position;

    public PageRemoveCallback(SealListForm form, int position) {
        this.form = form;
        this.position = position;
    }

    @Override
    public void onError(String error) {
        AppUtils.showToast(error, TaskScheduler.INSTANCE, 0, 1);
    }

    @Override
    public void onSuccess(String message) {
        ItemAdapter adapter = this.form.adapter;
        // position is fixed at construction and must still match the item's position when the
        // result arrives.
        adapter.items.remove(this.position);
        adapter.notifyDataSetChanged();
    }
}
