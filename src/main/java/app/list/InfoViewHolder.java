/*
 * Non-clickable row that copies a ContractItem's title, time and content into three text views,
 * which are found once in the constructor.
 */
package app.list;

import kotlin.jvm.internal.Intrinsics;
import android.view.View;
import android.widget.TextView;

import com.syvotra.android.unfraudable.R;

import api.model.ContractItem;
import api.model.ListItem;

public final class InfoViewHolder extends BaseViewHolder {

    public final TextView titleView;

    public final TextView timeView;

    public final TextView infoView;

    @Override
    public final void bind(ListItem info, int position) {
        // The cast is unchecked, so this fails for anything but a ContractItem.
        ContractItem infoItem = (ContractItem) info;
        this.titleView.setText(infoItem.title);
        this.timeView.setText(infoItem.time);
        this.infoView.setText(infoItem.content);
    }

    public InfoViewHolder(View view) {
        // A null provider and clickable=false mean BaseViewHolder attaches no click or long-click
        // handlers, so this row never reports taps.
        super(view, null, false);
        // Each findViewById result is checked through Intrinsics, so a layout missing title, time
        // or info throws here instead of at bind time.
        View title = view.findViewById(R.id.title);
        Intrinsics.checkNotNullExpressionValue(title, "itemView.findViewById(R.id.title)");
        this.titleView = (TextView) title;
        View time = view.findViewById(R.id.time);
        Intrinsics.checkNotNullExpressionValue(time, "itemView.findViewById(R.id.time)");
        this.timeView = (TextView) time;
        View info = view.findViewById(R.id.info);
        Intrinsics.checkNotNullExpressionValue(info, "itemView.findViewById(R.id.info)");
        this.infoView = (TextView) info;
    }
}
