package app.list;

import kotlin.jvm.internal.Intrinsics;
import android.view.View;
import android.widget.TextView;

import com.umeng.umcrash.R;

import api.model.ListItem;
import api.model.NoticeItem;

public final class TalkViewHolder extends BaseViewHolder {

    public final TextView timeView;

    public final TextView nameFirstView;

    public final TextView nameFullView;

    public final TextView titleView;

    public final TextView detailView;

    @Override
    public final void bind(ListItem info, int i) {
        // The cast is unchecked. Fields go to views by this mapping, not by name: link to the time
        // view, time to the detail view, content to the full-name view.
        NoticeItem item = (NoticeItem) info;
        this.timeView.setText(item.link);
        this.nameFirstView.setText(item.sender);
        this.nameFullView.setText(item.content);
        this.titleView.setText(item.title);
        this.detailView.setText(item.time);
    }

    public TalkViewHolder(View view, BaseViewHolder.ListenerProvider listenerProvider) {
        super(view, listenerProvider, true);
        // The time and title ids come from the imported R class. The name and detail ids come from
        // the app's own R.
        View findViewById = view.findViewById(R.id.time);
        Intrinsics.checkNotNullExpressionValue(findViewById, "itemView.findViewById(R.id.time)");
        this.timeView = (TextView) findViewById;
        View findViewById2 = view.findViewById(com.syvotra.android.unfraudable.R.id.name_first);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "itemView.findViewById(R.id.name_first)");
        this.nameFirstView = (TextView) findViewById2;
        View findViewById3 = view.findViewById(com.syvotra.android.unfraudable.R.id.name_full);
        Intrinsics.checkNotNullExpressionValue(findViewById3, "itemView.findViewById(R.id.name_full)");
        this.nameFullView = (TextView) findViewById3;
        View findViewById4 = view.findViewById(R.id.title);
        Intrinsics.checkNotNullExpressionValue(findViewById4, "itemView.findViewById(R.id.title)");
        this.titleView = (TextView) findViewById4;
        View findViewById5 = view.findViewById(com.syvotra.android.unfraudable.R.id.msg_detail);
        Intrinsics.checkNotNullExpressionValue(findViewById5, "itemView.findViewById(R.id.msg_detail)");
        this.detailView = (TextView) findViewById5;
    }
}
