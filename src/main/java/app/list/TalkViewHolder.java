/*
 * Clickable conversation row that copies five NoticeItem fields into five text views found once in
 * the constructor. Each view gets exactly the field set on its line, and taps reach the adapter's
 * listener through the provider.
 */
package app.list;

import kotlin.jvm.internal.Intrinsics;
import android.view.View;
import android.widget.TextView;

import com.syvotra.android.unfraudable.R;

import api.model.ListItem;
import api.model.NoticeItem;

public final class TalkViewHolder extends BaseViewHolder {

    public final TextView timeView;

    public final TextView nameFirstView;

    public final TextView nameFullView;

    public final TextView titleView;

    public final TextView detailView;

    @Override
    public final void bind(ListItem info, int position) {
        // Unchecked cast, so binding any other ListItem type throws ClassCastException.
        NoticeItem item = (NoticeItem) info;
        this.timeView.setText(item.link);
        this.nameFirstView.setText(item.sender);
        this.nameFullView.setText(item.content);
        this.titleView.setText(item.title);
        this.detailView.setText(item.time);
    }

    public TalkViewHolder(View view, BaseViewHolder.ListenerProvider listenerProvider) {
        // true plus a non-null provider makes BaseViewHolder attach click and long-click handlers.
        super(view, listenerProvider, true);
        // Each lookup is checked through Intrinsics, so a layout missing one of the five ids fails
        // when the holder is created.
        View time = view.findViewById(R.id.time);
        Intrinsics.checkNotNullExpressionValue(time, "itemView.findViewById(R.id.time)");
        this.timeView = (TextView) time;
        View nameFirst = view.findViewById(R.id.name_first);
        Intrinsics.checkNotNullExpressionValue(nameFirst, "itemView.findViewById(R.id.name_first)");
        this.nameFirstView = (TextView) nameFirst;
        View nameFull = view.findViewById(R.id.name_full);
        Intrinsics.checkNotNullExpressionValue(nameFull, "itemView.findViewById(R.id.name_full)");
        this.nameFullView = (TextView) nameFull;
        View title = view.findViewById(R.id.title);
        Intrinsics.checkNotNullExpressionValue(title, "itemView.findViewById(R.id.title)");
        this.titleView = (TextView) title;
        View detail = view.findViewById(R.id.msg_detail);
        Intrinsics.checkNotNullExpressionValue(detail, "itemView.findViewById(R.id.msg_detail)");
        this.detailView = (TextView) detail;
    }
}
