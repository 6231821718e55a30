/*
 * Binds one contact row: it derives a one-letter initial from the name, fills the name and phone
 * text, and picks a type label string. It also wires the delete button to report the row position
 * to the adapter, which removes that contact.
 */
package app.deal.contacts;

import android.view.View;
import android.widget.TextView;

import com.syvotra.android.unfraudable.R;

import api.model.ItemFlags;

/**
 * Contact row: initial, full name, phone and a type label.
 */
public final class DataViewHolder extends BaseViewHolder {
    public final TextView typeView;
    public final TextView firstNameView;
    public final TextView fullNameView;
    public final View deleteButton;
    public final TextView phoneView;

    @Override
    public void bind(ItemFlags info, final int position, final ItemClickListener listener) {
        String name = info.name;
        String firstLetter;
        // A null or empty name gives a blank initial instead of failing in substring.
        if (name != null && name.length() > 0) {
            firstLetter = name.substring(0, 1);
        } else {
            // TextView.setText with null shows empty text.
            firstLetter = null;
        }

        this.firstNameView.setText(firstLetter);
        this.fullNameView.setText(info.name);
        this.phoneView.setText(info.phone);
        // isCompany selects the company label, otherwise personal.
        if (info.isCompany) {
            this.typeView.setText(R.string.type_company);
        } else {
            this.typeView.setText(R.string.type_personal);
        }

        // Only the delete button reports clicks, and tapping elsewhere on the row sends nothing
        // through this listener. The position is fixed at bind time, so the adapter must rebind
        // after removals for it to stay correct.
        this.deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                listener.onItemClick(position);
            }
        });
    }

    public DataViewHolder(View itemView) {
        super(itemView);

        this.firstNameView = itemView.findViewById(R.id.name_first);

        this.fullNameView = itemView.findViewById(R.id.name_full);

        this.typeView = itemView.findViewById(R.id.personal_type);

        this.phoneView = itemView.findViewById(R.id.phone_number);

        this.deleteButton = itemView.findViewById(R.id.delete);
    }
}
