/*
 * Fills a deal row from a SignItem: title, creation time, status, and the full name together with
 * its first character shown as an initial. The five views are looked up once in the constructor,
 * which throws through Intrinsics if the layout lacks any of the ids. The row is always built
 * clickable.
 */
package app.list;

import kotlin.jvm.internal.Intrinsics;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.syvotra.android.unfraudable.R;

import api.model.ListItem;
import api.model.SignItem;

public final class DealViewHolder extends BaseViewHolder {

    public final TextView titleView;

    public final TextView dateView;

    public final TextView nameFirstView;

    public final TextView nameFullView;

    public final TextView statusView;

    @Override
    public final void bind(ListItem info, int position) {
        // Any other item type leaves the views showing whatever they held before.
        if (info instanceof SignItem) {
            this.titleView.setText(((SignItem) info).title);
            this.dateView.setText(((SignItem) info).createdTime);
            String fullName = ((SignItem) info).name;
            // TextUtils.isEmpty is true for both null and "", so this branch only sees a name with
            // at least one character.
            if (!TextUtils.isEmpty(fullName)) {
                String firstChar;
                if (fullName != null) {
                    // The first UTF-16 unit becomes the initial, e.g. "Wang" gives "W".
                    firstChar = fullName.substring(0, 1);
                    Intrinsics.checkNotNullExpressionValue(firstChar, "(this as java.lang.Strin\u2026ing(startIndex, endIndex)");
                } else {
                    firstChar = null;
                }
                this.nameFirstView.setText(firstChar);
            } else {
                // Empty or null names blank both the initial and the full-name view, so a recycled
                // row shows no stale name.
                this.nameFirstView.setText("");
                fullName = "";
            }
            this.nameFullView.setText(fullName);
            this.statusView.setText(((SignItem) info).status);
        }
    }

    public DealViewHolder(View view, ListenerProvider listenerProvider) {
        // true makes the base class attach click handlers whenever the provider is non-null.
        super(view, listenerProvider, true);
        View title = view.findViewById(R.id.deal_title);
        Intrinsics.checkNotNullExpressionValue(title, "itemView.findViewById(R.id.deal_title)");
        this.titleView = (TextView) title;
        View date = view.findViewById(R.id.deal_date);
        Intrinsics.checkNotNullExpressionValue(date, "itemView.findViewById(R.id.deal_date)");
        this.dateView = (TextView) date;
        View nameFirst = view.findViewById(R.id.name_first);
        Intrinsics.checkNotNullExpressionValue(nameFirst, "itemView.findViewById(R.id.name_first)");
        this.nameFirstView = (TextView) nameFirst;
        View nameFull = view.findViewById(R.id.name_full);
        Intrinsics.checkNotNullExpressionValue(nameFull, "itemView.findViewById(R.id.name_full)");
        this.nameFullView = (TextView) nameFull;
        View status = view.findViewById(R.id.deal_status);
        Intrinsics.checkNotNullExpressionValue(status, "itemView.findViewById(R.id.deal_status)");
        this.statusView = (TextView) status;
    }
}
