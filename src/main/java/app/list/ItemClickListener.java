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
        // Does nothing unless the bound item is still reachable and the provider currently returns
        // a listener.
        if ((itemRef != null ? itemRef.get() : null) != null && listenerProvider.getListener() != null) {
            ItemListener listener = listenerProvider.getListener();
            if (listener != null) {
                int index;
                index = holder.getAdapterPosition();
                WeakReference<ListItem> itemRef1 = holder.itemRef;
                // The item is read from its weak reference again here, so it can still arrive as
                // null.
                listener.onItemClick(index, itemRef1 != null ? itemRef1.get() : null);
            }
        }
    }

    public ItemClickListener(BaseViewHolder baseViewHolder, BaseViewHolder.ListenerProvider listenerProvider) {
        this.holder = baseViewHolder;
        this.listenerProvider = listenerProvider;
    }
}
