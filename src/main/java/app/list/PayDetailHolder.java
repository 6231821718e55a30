package app.list;

import android.view.View;
import android.widget.TextView;

import com.syvotra.android.unfraudable.R;

import api.model.ActionItem;
import api.model.ContactPerson;
import api.model.ListItem;

/**
 * Row for a ActionItem with optional payment details. The four pay views show its product
 * name, money, pay time and type as plain text.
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
        titleView.setText(detail.title);
        timeView.setText(detail.time);
        ContactPerson payment = detail.payment;
        // With no payment, all four pay views are set to null text, so a recycled row never keeps
        // the previous item's values.
        payNameView.setText(payment == null ? null : payment.productName);
        payValueView.setText(payment == null ? null : payment.money);
        payTimeView.setText(payment == null ? null : payment.payTime);
        payTypeView.setText(payment == null ? null : payment.type);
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
