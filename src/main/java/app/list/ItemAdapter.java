/*
 * RecyclerView adapter over a mutable list of ListItems, ready for grid layouts. Each item's
 * layoutId picks both the layout to inflate and, through a switch, the holder class; layouts with
 * no case get PlaceholderHolder. Binding stores a weak reference to the item on the holder before
 * calling bind, and the click handlers later read that reference. Every change calls
 * notifyDataSetChanged, so all rows rebind.
 */
package app.list;

import kotlin.jvm.internal.Intrinsics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syvotra.android.unfraudable.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import api.model.ListItem;

/**
 * Each item's layoutId field serves as its view type and is inflated directly as a layout resource
 * id.
 */
public final class ItemAdapter extends RecyclerView.Adapter {

    public final List<ListItem> items = new ArrayList<>();

    public ItemListener listener;

    /**
     * Reads the listener field at call time, so listener can be set or replaced after holders
     * exist and taps reach whichever listener is current.
     */
    public final BaseViewHolder.ListenerProvider holderProvider = new BaseViewHolder.ListenerProvider() {
        @Override
        public ItemListener getListener() {
            return listener;
        }
    };

    /**
     * Inserts the list at index, and an index at or past the end appends. A negative index reaches
     * List.addAll, which throws IndexOutOfBoundsException.
     */
    public final void insertItems(List<? extends ListItem> list, int index) {
        if (index < this.items.size()) {
            this.items.addAll(index, list);
        } else {
            this.items.addAll(list);
        }
        // Redraws every row rather than notifying only the inserted range.
        notifyDataSetChanged();
    }

    public final void clearItems() {
        this.items.clear();
        notifyDataSetChanged();
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final int getItemViewType(int position) {
        // Throws IndexOutOfBoundsException for a position outside the list.
        return this.items.get(position).layoutId;
    }

    @Override
    public final void onAttachedToRecyclerView(RecyclerView recyclerView) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // Only a GridLayoutManager gets the lookup; with any other manager nothing is set.
        if (layoutManager instanceof GridLayoutManager) {
            ((GridLayoutManager) layoutManager).setSpanSizeLookup(new ItemSpanSizeLookup());
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        BaseViewHolder baseViewHolder = (BaseViewHolder) viewHolder;
        if (baseViewHolder == null) {
            Intrinsics.checkNotNullParameter(baseViewHolder, "holder");
            throw null;
        }
        ListItem info = this.items.get(position);
        if (info == null) {
            Intrinsics.checkNotNullParameter(info, "info");
            throw null;
        }
        // Set before bind so a tap after binding finds the item; the holder keeps only a weak
        // reference, so the items list is what keeps the item alive.
        baseViewHolder.itemRef = new WeakReference<>(info);
        baseViewHolder.bind(info, position);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (parent == null) {
            Intrinsics.checkNotNullParameter(parent, "parent");
            throw null;
        }
        // viewType is a layout resource id, so it is inflated directly; attachToRoot false leaves
        // adding the view to RecyclerView.
        View view = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
        BaseViewHolder baseViewHolder;
        switch (viewType) {
            case R.layout.item_img_preview:
                Intrinsics.checkNotNullExpressionValue(view, "view");
                baseViewHolder = new ImageViewHolder(view, this.holderProvider);
                break;
            case R.layout.item_seal_preview:
                Intrinsics.checkNotNullExpressionValue(view, "view");
                baseViewHolder = new SealPreviewHolder(view, this.holderProvider);
                break;
            case R.layout.item_top_up:
                Intrinsics.checkNotNullExpressionValue(view, "view");
                baseViewHolder = new ValueHolder(view, this.holderProvider);
                break;
            case R.layout.item_top_up_custom:
                Intrinsics.checkNotNullExpressionValue(view, "view");
                baseViewHolder = new ValueInputHolder(view, this.holderProvider);
                break;
            default:
                Intrinsics.checkNotNullExpressionValue(view, "view");
                baseViewHolder = new PlaceholderHolder(view, this.holderProvider);
                break;
        }
        return baseViewHolder;
    }

    /**
     * Gives every position one span, so under a GridLayoutManager each item fills a single cell.
     */
    public static final class ItemSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
        @Override
        public final int getSpanSize(int position) {
            return 1;
        }
    }

    public final ListItem getItem(int position) {
        return this.items.get(position);
    }
}
