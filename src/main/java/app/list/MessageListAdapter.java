/*
 * Adapter for a paged message list. Its rows are ListItems plus two sentinel rows, a loading row
 * and a no-data row, each a ListItem that carries only a layout id. Callers toggle the sentinels
 * with setLoadingVisible and showNoData. appendItems strips both sentinels before adding a page,
 * and clearItems keeps the loading row if it was shown. Every change calls notifyDataSetChanged.
 * layoutId serves as both view type and layout, and a switch maps it to a holder class.
 */
package app.list;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.syvotra.android.unfraudable.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import api.model.ListItem;

public final class MessageListAdapter extends RecyclerView.Adapter {

    public final LayoutInflater inflater;

    public ItemListener itemListener;

    /**
     * One shared instance, located with contains and remove, which act on the first matching
     * entry.
     */
    public final ListItem loadingItem;

    public final ListItem noDataItem;

    public final ArrayList<ListItem> dataList;

    public int total;

    public int pageSize;

    /**
     * Returns itemListener as it is at tap time, so the listener can be assigned after rows are
     * created.
     */
    public final BaseViewHolder.ListenerProvider holderProvider = new BaseViewHolder.ListenerProvider() {
        @Override
        public ItemListener getListener() {
            return itemListener;
        }
    };

    public MessageListAdapter(Context context) {
        this.loadingItem = new ListItem();
        this.noDataItem = new ListItem();
        this.dataList = new ArrayList<>();
        this.loadingItem.layoutId = R.layout.item_loading;
        this.noDataItem.layoutId = R.layout.item_data_none;
        this.total = -1;
        LayoutInflater inflater = LayoutInflater.from(context);
        Intrinsics.checkNotNullExpressionValue(inflater, "LayoutInflater.from(context)");
        this.inflater = inflater;
    }

    /**
     * True while the loading row is anywhere in the list.
     */
    public final boolean hasLoading() {
        return this.dataList.contains(this.loadingItem);
    }

    @Override
    public final int getItemCount() {
        return this.dataList.size();
    }

    @Override
    public final int getItemViewType(int position) {
        return this.dataList.get(position).layoutId;
    }

    public final void addItem(int index, ListItem item) {
        if (item == null) {
            Intrinsics.checkNotNullParameter(item, "item");
            throw null;
        }
        // Indices outside 0..size-1 append instead of throwing. With 3 items, index 3 or -1 both
        // append, while index 1 inserts before the second row.
        if (index < 0 || index >= this.dataList.size()) {
            this.dataList.add(item);
        } else {
            this.dataList.add(index, item);
        }
        notifyDataSetChanged();
    }

    public final void appendItems(List<? extends ListItem> list) {
        // Removing the sentinels first keeps new data from landing after a loading or no-data row.
        // The loading row is not re-added here, so setLoadingVisible must be called again to show
        // it.
        this.dataList.remove(this.noDataItem);
        this.dataList.remove(this.loadingItem);
        this.dataList.addAll(list);
        notifyDataSetChanged();
    }

    public final void clearItems() {
        // Checked before clear so a list that was loading still shows the loading row afterwards.
        boolean hasLoading = hasLoading();
        this.dataList.clear();
        if (hasLoading) {
            this.dataList.add(this.loadingItem);
        }
        notifyDataSetChanged();
    }

    public final boolean containsItem(ListItem item) {
        if (item == null) {
            Intrinsics.checkNotNullParameter(item, "item");
            throw null;
        }
        return this.dataList.contains(item);
    }

    public final void setLoadingVisible(boolean visible) {
        this.dataList.remove(this.noDataItem);
        // Both sentinels are removed first, so the loading row appears at most once from this call
        // and always sits at the end, after any data.
        this.dataList.remove(this.loadingItem);
        if (visible) {
            this.dataList.add(this.loadingItem);
        }
        notifyDataSetChanged();
    }

    public final void showNoData() {
        this.dataList.remove(this.loadingItem);
        // Guards against adding a second no-data row on repeated calls.
        if (!this.dataList.contains(this.noDataItem)) {
            this.dataList.add(this.noDataItem);
        }
        notifyDataSetChanged();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        BaseViewHolder baseViewHolder = (BaseViewHolder) viewHolder;
        if (baseViewHolder == null) {
            Intrinsics.checkNotNullParameter(baseViewHolder, "holder");
            throw null;
        }
        ListItem info = this.dataList.get(position);
        // Throws if a null entry was put into dataList.
        Intrinsics.checkNotNullExpressionValue(info, "dataList[position]");
        baseViewHolder.itemRef = new WeakReference<ListItem>(info);
        baseViewHolder.bind(info, position);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (parent == null) {
            Intrinsics.checkNotNullParameter(parent, "parent");
            throw null;
        }
        BaseViewHolder baseViewHolder;
        // viewType is a layout id and is inflated as it stands.
        View view = this.inflater.inflate(viewType, parent, false);
        switch (viewType) {
            case R.layout.item_wallet_detail:
                Intrinsics.checkNotNullExpressionValue(view, "view");
                baseViewHolder = new TransactionHolder(view);
                break;
            case R.layout.item_talk_seal_list:
                Intrinsics.checkNotNullExpressionValue(view, "view");
                baseViewHolder = new SealApplyHolder(view);
                break;
            case R.layout.item_msg_title:
                Intrinsics.checkNotNullExpressionValue(view, "view");
                baseViewHolder = new TitleHolder(view);
                break;
            // Both of these layouts share TalkViewHolder.
            case R.layout.item_talk_sgin_to:
            case R.layout.item_talk_sign_from:
                Intrinsics.checkNotNullExpressionValue(view, "view");
                baseViewHolder = new TalkViewHolder(view, this.holderProvider);
                break;
            case R.layout.item_talk_account_list:
                Intrinsics.checkNotNullExpressionValue(view, "view");
                baseViewHolder = new InfoViewHolder(view);
                break;
            case R.layout.item_talk_pay_list:
                Intrinsics.checkNotNullExpressionValue(view, "view");
                baseViewHolder = new PayDetailHolder(view, this.holderProvider);
                break;
            case R.layout.item_deal_list:
                Intrinsics.checkNotNullExpressionValue(view, "view");
                baseViewHolder = new DealViewHolder(view, this.holderProvider);
                break;
            case R.layout.item_message_info:
                Intrinsics.checkNotNullExpressionValue(view, "view");
                baseViewHolder = new MessageViewHolder(view, this.holderProvider);
                break;
            // The loading and no-data layouts have no case, so their rows get EmptyHolder.
            default:
                Intrinsics.checkNotNullExpressionValue(view, "view");
                baseViewHolder = new EmptyHolder(view);
                break;
        }
        return baseViewHolder;
    }
}
