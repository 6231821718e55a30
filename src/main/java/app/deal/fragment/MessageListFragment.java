/*
 * Shows one type of account message as a paged list. onCreate reads the type argument, which forms
 * the cache key, and creates the MessageReadRequest whose runner sends each page request.
 * loadData, gated by canLoadMore, works out the next page index from the items held. It then sends
 * a request whose ListView callback updates the adapter's total and page size and appends the
 * returned rows.
 */
package app.deal.fragment;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.syvotra.android.unfraudable.R;

import api.biz.MessageReadRequest;
import api.biz.NoticePageLoader;
import api.core.RequestBuilder;
import api.core.RequestRunner;
import api.model.ListItem;
import app.list.MessageListAdapter;
import app.list.ViewStateRegistry;
import app.page.list.PagedListResponse;
import app.util.AppUtils;
import app.view.callback.ListView;
import kotlin.jvm.internal.Intrinsics;

import java.util.Iterator;
import java.util.List;

public final class MessageListFragment extends BaseListFragment {
    public String messageType;
    /**
     * Created in onCreate, so loadData throws if called before that.
     */
    public MessageReadRequest proxyMessage;

    @Override
    public void loadData() {
        ListView callback;
        int pageSize;
        if (this.canLoadMore()) {
            Context context = this.requireContext();
            Intrinsics.checkExpressionValueIsNotNull(context,
                "requireContext()");
            // Fetched from the registry with the same cache key that onResume uses.
            final MessageListAdapter adapter = ViewStateRegistry.getAdapter(context, this
                .getCacheKey());
            pageSize = adapter.pageSize;
            int pageIndex = 0;
            // The page index is the number of full pages held.
            // Example: 45 items with pageSize 20 gives page 2. A pageSize of 0 or less always requests
            // page 0.
            if (pageSize > 0) {
                pageIndex = adapter.getItemCount() / pageSize;
            }

            MessageReadRequest request = this.proxyMessage;
            if (request == null) {
                Intrinsics.throwUninitializedPropertyAccessException("proxyMessage");
            }

            callback = new ListView()  {
                @Override
                public void showList(int total, int limit, List<? extends ListItem> list) {
                    // The response's total and limit overwrite the adapter's values, so
                    // canLoadMore's end check and the next page index use them.
                    adapter.total = total;
                    adapter.pageSize = limit;
                    if (list != null && !list.isEmpty()) {
                        Iterator<? extends ListItem> it = list.iterator();

                        while(it.hasNext()) {
                            // layoutId receives the row layout on every item before the list
                            // is handed to the adapter.
                            it.next().layoutId = R.layout.item_talk_account_list;
                        }

                        adapter.appendItems(list);
                    } else {
                        // A null or empty page shows the no-data row instead of appending
                        // anything.
                        adapter.showNoData();
                    }

                }

                @Override
                public void showMessage(String message) {
                    // The message text is ignored. Only the loading row is turned off.
                    adapter.setLoadingVisible(false);
                }

                @Override
                public void showLoading() {
                    adapter.setLoadingVisible(true);
                }
            };
            // showLoading makes the adapter's loading row visible.
            // showMessage turns it off again.
            callback.showLoading();
            RequestRunner runner = request.messageApi;
            NoticePageLoader uiOperator = new NoticePageLoader(pageIndex, callback);
            // Params are null. The page index reaches the request only through NoticePageLoader,
            // which also receives the callback.
            RequestBuilder processor = new RequestBuilder()
                .setApiName("/api/v1/miniProgram/message/account")
                .setContentType("application/json")
                .setParams(null)
                .setUiOperator(uiOperator);
            Intrinsics.checkExpressionValueIsNotNull(processor, "processor.setApiName(\"/a\u2026setUiOperator(uiOperator)");
            processor.setResponseClass(PagedListResponse.class);
            runner.execute(processor);
        }

    }

    @Override
    public void clearList() {
    }

    /**
     * Item clicks do nothing for this list.
     */
    @Override
    public void onItemClick(int position, ListItem item) {
    }

    @Override
    public String getCacheKey() {
        // messageType comes from the type argument and is null when the fragment has no arguments.
        return AppUtils.join(new StringBuilder(), this.messageType, "-message");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = this.getArguments();
        this.messageType = arguments != null ? arguments.getString("type") : null;
        // requireActivity is cast to AppCompatActivity, so the host activity must be one.
        this.proxyMessage = new MessageReadRequest((AppCompatActivity)this
            .requireActivity());
    }


    @Override
    public void onPause() {
        super.onPause();
    }

}
