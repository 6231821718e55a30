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

/**
 * List adapter with two sentinel rows, loading and no-data. Each is a single instance, found again
 * through contains and remove.
 */
public final class MessageListAdapter extends RecyclerView.Adapter {

    public final LayoutInflater inflater;

    public ItemListener itemListener;

    public final ListItem loadingItem;

    public final ListItem noDataItem;

    public final ArrayList<ListItem> dataList;

    public int selectedIndex;

    public int mode;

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
        // Sentinel view types are layout ids absent from onCreateViewHolder's cases, so they get
        // an EmptyHolder.
        this.loadingItem.position = R.layout.item_loading;
        this.noDataItem.position = R.layout.item_data_none;
        this.selectedIndex = -1;
        LayoutInflater from = LayoutInflater.from(context);
        Intrinsics.checkNotNullExpressionValue(from, "LayoutInflater.from(context)");
        this.inflater = from;
    }

    public final boolean hasLoading() {
        return this.dataList.contains(this.loadingItem);
    }

    @Override
    public final int getItemCount() {
        return this.dataList.size();
    }

    @Override
    public final int getItemViewType(int i) {
        return this.dataList.get(i).position;
    }

    public final void addItem(int i, ListItem info) {
        if (info == null) {
            Intrinsics.checkNotNullParameter(info, "item");
            throw null;
        }
        // A negative index or one at or past the size appends at the end instead of throwing.
        if (i < 0 || i >= this.dataList.size()) {
            this.dataList.add(info);
        } else {
            this.dataList.add(i, info);
        }
        notifyDataSetChanged();
    }

    /**
     * Keeps the existing data rows. It removes one loading and one no-data row, then appends the
     * list after them.
     */
    public final void replaceItems(List<? extends ListItem> list) {
        this.dataList.remove(this.noDataItem);
        this.dataList.remove(this.loadingItem);
        this.dataList.addAll(list);
        notifyDataSetChanged();
    }

    public final void clearItems() {
        // Checked before clear, since clear drops the sentinel along with the data.
        boolean hasLoading = hasLoading();
        this.dataList.clear();
        // Re-adding the loading row keeps an in-progress load visible after the data is cleared.
        if (hasLoading) {
            this.dataList.add(this.loadingItem);
        }
        notifyDataSetChanged();
    }

    public final boolean containsItem(ListItem info) {
        if (info == null) {
            Intrinsics.checkNotNullParameter(info, "item");
            throw null;
        }
        return this.dataList.contains(info);
    }

    public final void setLoadingVisible(boolean visible) {
        // Both sentinels are removed first, so showing loading never leaves the no-data row in
        // place and adds the loading row at the end.
        this.dataList.remove(this.noDataItem);
        this.dataList.remove(this.loadingItem);
        if (visible) {
            this.dataList.add(this.loadingItem);
        }
        notifyDataSetChanged();
    }

    public final void toggleNoData() {
        // Data rows stay. Only the loading row goes, and the no-data row is added at most once.
        this.dataList.remove(this.loadingItem);
        if (!this.dataList.contains(this.noDataItem)) {
            this.dataList.add(this.noDataItem);
        }
        notifyDataSetChanged();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        BaseViewHolder baseViewHolder = (BaseViewHolder) viewHolder;
        if (baseViewHolder == null) {
            Intrinsics.checkNotNullParameter(baseViewHolder, "holder");
            throw null;
        }
        ListItem info = this.dataList.get(i);
        Intrinsics.checkNotNullExpressionValue(info, "dataList[position]");
        ListItem info2 = info;
        // The weak reference lets the click handlers read the bound row back.
        baseViewHolder.itemRef = new WeakReference<ListItem>(info2);
        baseViewHolder.bind(info2, i);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        if (viewGroup == null) {
            Intrinsics.checkNotNullParameter(viewGroup, "parent");
            throw null;
        }
        BaseViewHolder baseViewHolder;
        // The view type is inflated directly, so every type placed in dataList must be a layout
        // id.
        View inflate = this.inflater.inflate(i, viewGroup, false);
        switch (i) {
            case R.layout.item_wallet_detail:
                Intrinsics.checkNotNullExpressionValue(inflate, "view");
                baseViewHolder = new TransactionHolder(inflate);
                break;
            case R.layout.item_talk_seal_list:
                Intrinsics.checkNotNullExpressionValue(inflate, "view");
                baseViewHolder = new SealApplyHolder(inflate);
                break;
            case R.layout.item_msg_title:
                Intrinsics.checkNotNullExpressionValue(inflate, "view");
                baseViewHolder = new TitleHolder(inflate);
                break;
            // Both talk layouts share one holder type.
            case R.layout.item_talk_sgin_to:
            case R.layout.item_talk_sign_from:
                Intrinsics.checkNotNullExpressionValue(inflate, "view");
                baseViewHolder = new TalkViewHolder(inflate, this.holderProvider);
                break;
            case R.layout.item_talk_account_list:
                Intrinsics.checkNotNullExpressionValue(inflate, "view");
                // This holder takes no provider, so account rows never report taps.
                baseViewHolder = new InfoViewHolder(inflate);
                break;
            case R.layout.item_talk_pay_list:
                Intrinsics.checkNotNullExpressionValue(inflate, "view");
                baseViewHolder = new PayDetailHolder(inflate, this.holderProvider);
                break;
            case R.layout.item_deal_list:
                Intrinsics.checkNotNullExpressionValue(inflate, "view");
                baseViewHolder = new DealViewHolder(inflate, this.holderProvider);
                break;
            case R.layout.item_message_info:
                Intrinsics.checkNotNullExpressionValue(inflate, "view");
                baseViewHolder = new MessageViewHolder(inflate, this.holderProvider);
                break;
            // Unlisted types, including the loading and no-data rows, get an EmptyHolder.
            default:
                Intrinsics.checkNotNullExpressionValue(inflate, "view");
                baseViewHolder = new EmptyHolder(inflate);
                break;
        }
        return baseViewHolder;
    }
}
