package app.list;

import android.view.View;
import android.widget.TextView;

import com.syvotra.android.unfraudable.R;

import api.model.ActionItem;
import api.model.ContactPerson;
import api.model.ListItem;

/**
 * Row for an ActionItem with an optional contact. The four pay views show that contact's name,
 * phone, email and avatar fields as plain text.
 */
public final class PayDetailHolder extends BaseViewHolder {
    public final TextView titleView;
    public final TextView timeView;
    public final TextView payNameView;
    public final TextView payValueView;
    public final TextView payTimeView;
    public final TextView payTypeView;

    @Override
    public void bind(ListItem item, int position) {
        // The cast throws ClassCastException if this holder is bound to any other ListItem type.
        ActionItem detail = (ActionItem) item;
        titleView.setText(detail.label);
        timeView.setText(detail.url);
        ContactPerson person = detail.contact;
        // With no contact, all four pay views are set to null text, so a recycled row never keeps
        // the previous item's values.
        payNameView.setText(person == null ? null : person.name);
        payValueView.setText(person == null ? null : person.phone);
        payTimeView.setText(person == null ? null : person.email);
        payTypeView.setText(person == null ? null : person.avatar);
    }
    public PayDetailHolder(View itemView, ListenerProvider provider) {
        super(itemView, provider, true);
        titleView = itemView.findViewById(R.id.title);
        timeView = itemView.findViewById(R.id.time);
        payNameView = itemView.findViewById(R.id.pay_name_info);
        payValueView = itemView.findViewById(R.id.pay_value_info);
        payTimeView = itemView.findViewById(R.id.pay_time_info);
        payTypeView = itemView.findViewById(R.id.pay_type_info);
    }
}
