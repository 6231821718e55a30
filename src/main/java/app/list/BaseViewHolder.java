/*
 * Base row holder: subclasses fill their views in bind, and a clickable holder wires click and
 * long-click handlers that reach the current ItemListener through a ListenerProvider. The adapter
 * stores the bound item in itemRef before calling bind, and those handlers read it back.
 */
package app.list;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import api.model.ListItem;

import java.lang.ref.WeakReference;

public abstract class BaseViewHolder extends RecyclerView.ViewHolder {

    public interface ListenerProvider {
        ItemListener getListener();
    }

    public boolean clickable;

    public WeakReference<ListenerProvider> listenerRef;

    public WeakReference<ListItem> itemRef;

    public BaseViewHolder(View view, ListenerProvider listenerProvider, boolean clickable) {
        super(view);
        this.clickable = clickable;
        // Without clickable or a provider no handlers are attached, so taps on this row reach no
        // ItemListener.
        if (!clickable || listenerProvider == null) {
            return;
        }
        this.listenerRef = new WeakReference<>(listenerProvider);
        view.setOnClickListener(new ItemClickListener(this, listenerProvider));
        view.setOnLongClickListener(new ItemLongClickListener(this, listenerProvider));
    }

    public abstract void bind(ListItem info, int position);

    public final ListItem getItem() {
        WeakReference<ListItem> itemRef = this.itemRef;
        if (itemRef != null) {
            // Null before the first bind, or once the item has been garbage collected.
            return itemRef.get();
        }
        return null;
    }
}
