/*
 * Row holding the send action: only the send_to_b view gets a click listener, which reports the
 * bound position so the adapter can call onSend.
 */
package app.deal.contacts;

import android.view.View;

import com.syvotra.android.unfraudable.R;

import api.model.ItemFlags;

public final class SendViewHolder extends BaseViewHolder {
    public final View sendView;

    @Override
    public void bind(ItemFlags info, final int position, final ItemClickListener listener) {
        this.sendView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                listener.onItemClick(position);
            }
        });
    }

    public SendViewHolder(View itemView) {
        super(itemView);

        this.sendView = itemView.findViewById(R.id.send_to_b);
    }
}
