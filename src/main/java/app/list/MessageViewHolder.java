/*
 * Fills a message-summary row from a MessageItem: the date, an unread badge, and a name area
 * chosen by the item's type string. The seal, pay, account and chain types show a fixed label and
 * icon with no initial. The sign type shows the sender's initial and name over a round background.
 * The detail line is written last, as title, a full stop, then details.
 */
package app.list;

import kotlin.jvm.internal.Intrinsics;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvotra.android.unfraudable.R;

import api.model.ListItem;
import api.model.MessageItem;

public final class MessageViewHolder extends BaseViewHolder {

    public final ImageView nameBackground;

    public final TextView nameFirstView;

    public final TextView nameFullView;

    public final TextView detailView;

    public final TextView dateView;

    public final TextView countView;

    @Override
    public final void bind(ListItem info, int position) {
        // Unchecked cast: an item that is not a MessageItem throws ClassCastException.
        MessageItem item = (MessageItem) info;
        this.dateView.setText(item.createdTime);
        int unread = item.unreadCount;
        // Zero or negative counts hide the badge instead of showing "0"; with 3 unread the badge
        // reads "3".
        if (unread > 0) {
            this.countView.setText(String.valueOf(unread));
            this.countView.setVisibility(View.VISIBLE);
        } else {
            this.countView.setVisibility(View.GONE);
        }
        String type = item.type;
        // A null or unrecognised type leaves the name views and icon as an earlier bind set them
        // on a recycled row.
        if (type != null) {
            switch (type) {
                case "seal":
                    this.nameFirstView.setVisibility(View.GONE);
                    this.nameFullView.setText(R.string.msg_seal);
                    this.nameBackground.setImageResource(R.drawable.msg_stamp);
                    break;
                case "sign":
                    // The initial is shown again explicitly here because the other types hide it
                    // and holders are reused.
                    this.nameFirstView.setVisibility(View.VISIBLE);
                    this.nameFirstView.setText(item.lastName);
                    this.nameFullView.setText(item.name);
                    this.detailView.setText(item.details);
                    this.nameBackground.setImageResource(R.drawable.bg_round_name);
                    break;
                case "pay":
                    this.nameFirstView.setVisibility(View.GONE);
                    this.nameFullView.setText(R.string.msg_pay);
                    this.nameBackground.setImageResource(R.drawable.msg_pay);
                    break;
                case "account":
                    this.nameFirstView.setVisibility(View.GONE);
                    this.nameFullView.setText(R.string.msg_account);
                    this.nameBackground.setImageResource(R.drawable.msg_account);
                    break;
                // No initial, and the plain round background a new row shows.
                case "chain":
                    this.nameFirstView.setVisibility(View.GONE);
                    this.nameFullView.setText("区块链存证通知");
                    this.nameBackground.setImageResource(R.drawable.bg_round_name);
                    break;
            }
        }
        // Runs for every type, so this is the text the detail view finally shows; a null title or
        // details appears as "null" through string concatenation.
        this.detailView.setText(item.title + "。" + item.details);
    }

    public MessageViewHolder(View view, BaseViewHolder.ListenerProvider listenerProvider) {
        super(view, listenerProvider, true);
        View nameBg = view.findViewById(R.id.name_bg);
        Intrinsics.checkNotNullExpressionValue(nameBg, "itemView.findViewById(R.id.name_bg)");
        this.nameBackground = (ImageView) nameBg;
        View nameFirst = view.findViewById(R.id.name_first);
        Intrinsics.checkNotNullExpressionValue(nameFirst, "itemView.findViewById(R.id.name_first)");
        this.nameFirstView = (TextView) nameFirst;
        View nameFull = view.findViewById(R.id.name_full);
        Intrinsics.checkNotNullExpressionValue(nameFull, "itemView.findViewById(R.id.name_full)");
        this.nameFullView = (TextView) nameFull;
        View detail = view.findViewById(R.id.msg_detail);
        Intrinsics.checkNotNullExpressionValue(detail, "itemView.findViewById(R.id.msg_detail)");
        this.detailView = (TextView) detail;
        View date = view.findViewById(R.id.msg_date);
        Intrinsics.checkNotNullExpressionValue(date, "itemView.findViewById(R.id.msg_date)");
        this.dateView = (TextView) date;
        View count = view.findViewById(R.id.msg_count);
        Intrinsics.checkNotNullExpressionValue(count, "itemView.findViewById(R.id.msg_count)");
        this.countView = (TextView) count;
    }
}
