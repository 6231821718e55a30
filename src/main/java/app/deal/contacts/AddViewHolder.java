/*
 * Row holding the add action: binding sets a click listener on the whole row view, which passes
 * the bound position to the adapter's item listener.
 */
package app.deal.contacts;

import android.view.View;

import api.model.ItemFlags;

public final class AddViewHolder extends BaseViewHolder {
    public final View rootView;

    @Override
    public void bind(ItemFlags info, final int position, final ItemClickListener listener) {
        this.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                listener.onItemClick(position);
            }
        });
    }

    public AddViewHolder(View rootView) {
        super(rootView);
        this.rootView = rootView;
    }
}
