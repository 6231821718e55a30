/*
 * Long-press handler that forwards the adapter position and bound item to the current ItemListener
 * and returns the listener's answer.
 */
package app.list;

import android.view.View;

import api.model.ListItem;

import java.lang.ref.WeakReference;

public final class ItemLongClickListener implements View.OnLongClickListener {

    public final BaseViewHolder holder;

    public final BaseViewHolder.ListenerProvider listenerProvider;

    @Override
    public boolean onLongClick(View view) {
        WeakReference<ListItem> itemRef = this.holder.itemRef;
        ListItem item = itemRef != null ? itemRef.get() : null;
        // Stays false when the item has been collected or no listener is set, so Android treats
        // the long press as not consumed.
        boolean handled = false;
        if (item != null && listenerProvider.getListener() != null) {
            ItemListener listener = listenerProvider.getListener();
            if (listener != null) {
                // The item is read again through getItem rather than reusing the local item.
                handled = listener.onItemLongClick(this.holder.getAdapterPosition(), this.holder.getItem());
            }
        }
        return handled;
    }

    public ItemLongClickListener(BaseViewHolder holder, BaseViewHolder.ListenerProvider listenerProvider) {
        this.holder = holder;
        this.listenerProvider = listenerProvider;
    }
}
