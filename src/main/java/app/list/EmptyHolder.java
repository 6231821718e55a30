/*
 * Row holder whose bind does nothing. It is created with no listener provider.
 */
package app.list;

import android.view.View;

import api.model.ListItem;

public final class EmptyHolder extends BaseViewHolder {
    @Override
    public void bind(ListItem item, int position) {
    }
    public EmptyHolder(View itemView) {
        super(itemView, null, false);
    }
}
