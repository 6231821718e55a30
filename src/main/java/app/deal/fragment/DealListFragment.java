/*
 * Shows the deals for one status, which is read from the "status" argument, and loads them page by
 * page through SignSearchRepo. The results go into the adapter that ViewStateRegistry keeps under
 * that status. Each request's results arrive through a DealListCallback, which appends the items
 * and records the total and page size that later requests and onResume reuse. onResume broadcasts
 * the stored total locally under the status key. A tap opens DealDetailActivity for the item's
 * signId.
 */
package app.deal.fragment;

import api.biz.SignSearchRepo;
import api.model.SignItem;
import api.model.ListItem;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import app.list.MessageListAdapter;
import app.list.ViewStateRegistry;

import com.syvotra.android.unfraudable.DealDetailActivity;

import broadcast.LocalBroadcasts;

import kotlin.jvm.internal.Ref;

/**
 * 订单列表。
 */
public final class DealListFragment extends BaseListFragment {
    public String status;

    public SignSearchRepo proxyManager;

    @Override
    public void onItemClick(int position, ListItem item) {
        SignItem signItem = (SignItem) item;
        Intent intent = new Intent();
        intent.setClass(requireContext(), DealDetailActivity.class); // 这里需要使用DealDetailActivity
        // A null item throws before any extra is set, so the detail screen only opens for a real
        // SignItem; an item of another type fails earlier, at the cast.
        if (signItem == null) {
            throw new NullPointerException();
        }
        intent.putExtra("signId", signItem.signId);

        startActivity(intent);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        // DealPagerAdapter sets this argument. Without it, status stays null, getCacheKey throws
        // and loadData sends no request.
        status = getArguments() != null ? getArguments().getString("status") : null;

        proxyManager = new SignSearchRepo();
    }

    @Override
    public void onResume() {
        int total;
        super.onResume();

        Context context = requireContext();
        // total holds the total count stored by DealListCallback. It is broadcast under
        // this fragment's status key.
        total = ViewStateRegistry.getAdapter(context, getCacheKey()).total;

        String key = getCacheKey();

        Intent intent = new Intent("action_deal_count");
        intent.putExtra("deal-status", key);
        intent.putExtra("deal_count", total);

        LocalBroadcasts.send(intent);
    }

    @Override
    public void loadData() {
        if (canLoadMore()) {
            Context context = requireContext();
            MessageListAdapter adapter = ViewStateRegistry.getAdapter(context, getCacheKey());
            Ref.IntRef limit = new Ref.IntRef();
            limit.element = adapter.pageSize;
            Ref.IntRef page = new Ref.IntRef();
            page.element = 0;
            // Before the first response, pageSize is not set above 0, so the first request uses a
            // limit of 10 and page 0.
            if (limit.element <= 0) {
                limit.element = 10;
            } else {
                // Later pages are derived from what the adapter already holds: 20 items at a
                // pageSize of 10 request page 2.
                page.element = adapter.getItemCount() / limit.element;
            }
            String status = this.status;
            if (status != null) {
                proxyManager.searchSigns(status, limit.element,
                        page.element, "", new DealListCallback(status, this, limit, page, adapter));
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void clearList() {
    }

    @Override
    public String getCacheKey() {
        // onCreate must have read a non-null status first. The key ties loadData, onResume and the
        // callback to the same cached adapter.
        String status = this.status;
        if (status != null) {
            return status;
        }
        throw new NullPointerException();
    }
}
