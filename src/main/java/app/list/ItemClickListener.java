/*
 * Handles a tap on a row: forwards the holder's adapter position and its bound item to the current
 * ItemListener, and does nothing when the item is gone or no listener is set.
 */
package app.list;

import android.view.View;

import api.model.ListItem;

import java.lang.ref.WeakReference;

public final class ItemClickListener implements View.OnClickListener {

    public final BaseViewHolder holder;

    public final BaseViewHolder.ListenerProvider listenerProvider;

    @Override
    public final void onClick(View view) {
        WeakReference<ListItem> itemRef = holder.itemRef;
        if ((itemRef != null ? itemRef.get() : null) != null && listenerProvider.getListener() != null) {
            ItemListener listener = listenerProvider.getListener();
            if (listener != null) {
                // The position is read from the holder at tap time, not taken from bind, so it
                // reflects changes made since; it can be RecyclerView.NO_POSITION while a layout
                // is pending.
                int index = holder.getAdapterPosition();
                listener.onItemClick(index, itemRef != null ? itemRef.get() : null);
            }
        }
    }

    public ItemClickListener(BaseViewHolder holder, BaseViewHolder.ListenerProvider listenerProvider) {
        this.holder = holder;
        this.listenerProvider = listenerProvider;
    }
}
