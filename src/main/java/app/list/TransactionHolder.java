package app.list;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.syvotra.android.unfraudable.R;

import api.model.LinkItem;
import api.model.ListItem;
import app.util.AppUtils;

/**
 * Row for a LinkItem. The detail text gets a sign and a color from the item's type.
 */
public final class TransactionHolder extends BaseViewHolder {
    public final TextView titleView;
    public final TextView detailView;
    public final TextView dateView;
    public final TextView moneyView;
    /**
     * Both colors are parsed once per holder, not on every bind.
     */
    public final int positiveColor = Color.parseColor("#3583BD");
    public final int negativeColor = Color.parseColor("#3F454B");
    @Override
    public void bind(ListItem item, int position) {
        if(item instanceof LinkItem) {
            titleView.setText(((LinkItem) item).title);
            dateView.setText(((LinkItem) item).createdTime);
            // The plain money is set first. Types 1 to 3 then overwrite it with a signed copy.
            detailView.setText(((LinkItem) item).money);
            // The balance label is followed directly by the balance with no separator. For example, balance
            // "12.50" is appended right after it.
            moneyView.setText(moneyView.getContext().getString(R.string.balance) + ((LinkItem) item).balance);
            switch (((LinkItem) item).type) {
                // Type 1 shows "+money" in positiveColor. Types 2 and 3 show "-money" in
                // negativeColor.
                case 1:
                    detailView.setText(AppUtils.newBuilder("+").append(((LinkItem) item).money).toString());
                    detailView.setTextColor(positiveColor);
                    break;
                case 2:
                    detailView.setText(new StringBuilder().append("-").append(((LinkItem) item).money).toString());
                    detailView.setTextColor(negativeColor);
                    break;
                case 3:
                    detailView.setText(new StringBuilder().append("-").append(((LinkItem) item).money).toString());
                    detailView.setTextColor(negativeColor);
                    break;
                default:
                    // any other type keeps its text but uses the negative color
                    detailView.setTextColor(negativeColor);
                    break;
            }
        }
    }
    public TransactionHolder(View itemView) {
        super(itemView, null, false);
        titleView = itemView.findViewById(R.id.title);
        detailView = itemView.findViewById(R.id.detail);
        dateView = itemView.findViewById(R.id.date);
        moneyView = itemView.findViewById(R.id.money);
    }
}
