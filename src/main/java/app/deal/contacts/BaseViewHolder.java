/*
 * Common base for the contact rows: each holder binds one ItemFlags item and reports clicks by
 * adapter position through ItemClickListener, which the adapter implements.
 */
package app.deal.contacts;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import api.model.ItemFlags;

public abstract class BaseViewHolder extends RecyclerView.ViewHolder {
    public abstract void bind(
            ItemFlags info,
            int position,
            ItemClickListener listener
    );

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    public interface ItemClickListener {
        void onItemClick(int position);
    }
}
