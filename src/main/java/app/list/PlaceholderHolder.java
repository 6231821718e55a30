/*
 * Row holder whose bind does nothing. It still passes its listener provider and true to the base.
 */
package app.list;

import android.view.View;

import api.model.ListItem;

public final class PlaceholderHolder extends BaseViewHolder {
    @Override
    public void bind(ListItem item, int position) {
    }
    public PlaceholderHolder(View itemView, ListenerProvider provider) {
        super(itemView, provider, true);
    }
}
