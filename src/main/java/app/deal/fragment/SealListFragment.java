/*
 * Loads the seal apply list one page at a time into a MessageListAdapter. The adapter is fetched
 * from ViewStateRegistry under a key built from the "type" argument. loadData derives the page
 * number from the rows already held and posts a JSON request to
 * "/api/v1/miniProgram/sealApplyList". The request's results come back through a ListView callback
 * that updates the adapter. onCreate must run before loadData, because it creates the messageProxy
 * whose runner sends the request.
 */
package app.deal.fragment;

import api.biz.MemberPageLoader;
import api.biz.MessageReadRequest;
import api.core.RequestBuilder;
import api.core.RequestRunner;
import api.model.ListItem;
import app.list.MessageListAdapter;
import app.list.ViewStateRegistry;
import app.page.sign.result.SignResultListResponse;
import app.view.callback.ListView;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.syvotra.android.unfraudable.R;

import java.util.List;

public final class SealListFragment extends BaseListFragment {

    public String messageType;
    public MessageReadRequest messageProxy;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // With no arguments the type is null, and getCacheKey then gives "null-message" through
        // string concatenation.
        messageType = args == null ? null : args.getString("type");
        messageProxy = new MessageReadRequest((AppCompatActivity) requireActivity());
    }

    @Override
    public void loadData() {
        // Returns when the base class reports that no further page may be loaded.
        if (!canLoadMore()) return;

        Context ctx = requireContext();
        final MessageListAdapter adapter =
                ViewStateRegistry.getAdapter(ctx, getCacheKey());

        // For example, 30 rows with pageSize 10 give page 3. A pageSize of 0 or below gives page 0 and
        // avoids dividing by zero.
        int pageNo = adapter.pageSize <= 0 ? 0 : adapter.getItemCount() / adapter.pageSize;

        ListView listener = new ListView() {
            @Override
            public void showLoading() {
                adapter.setLoadingVisible(true);
            }

            @Override
            public void showList(int total, int pageSize, List<? extends ListItem> list) {
                // These are stored before the empty check, so an empty page still changes the pageSize
                // used for the next pageNo.
                adapter.total = total;
                adapter.pageSize = pageSize;
                if (list == null || list.isEmpty()) {
                    adapter.showNoData();
                    return;
                }
                for (ListItem item : list) {
                    // The row layout each item is shown with.
                    item.layoutId = R.layout.item_talk_seal_list;
                }
                adapter.appendItems(list);
            }

            @Override
            public void showMessage(String errorMessage) {
                // The error text is ignored; only the loading row is hidden.
                adapter.setLoadingVisible(false);
            }
        };
        // The loading row is shown before the request is sent, and showMessage hides it again on
        // error.
        listener.showLoading();
        RequestRunner runner = messageProxy.messageApi;
        // The loader is given the page number and the listener that receives the page.
        MemberPageLoader loader = new MemberPageLoader(pageNo, listener);
        RequestBuilder builder = new RequestBuilder();
        builder.apiName = "/api/v1/miniProgram/sealApplyList";
        builder.contentType = "application/json";
        // No parameters are sent; the page number travels only in the loader.
        builder.params = null;
        builder.uiOperator = loader;
        // The response is parsed as SignResultListResponse before it reaches the loader.
        builder.responseClass = SignResultListResponse.class;
        runner.execute(builder);
    }

    @Override
    public String getCacheKey() {
        return messageType + "-message";
    }

    @Override
    public void clearList() {

    }

    @Override
    public void onItemClick(int position, ListItem item) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
