package app.list;

import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import com.syvotra.android.unfraudable.R;

import api.model.ListItem;
import api.model.PageState;

public final class ValueHolder extends BaseViewHolder {
    public final TextView mainValueView;
    public final TextView giveValueView;
    public final View selectedView;

    @Override
    public void bind(ListItem item, int position) {
        // The cast throws ClassCastException if the item is not a PageState.
        PageState state = (PageState) item;
        // GONE rather than INVISIBLE, so the indicator takes no space when selected is false.
        selectedView.setVisibility(state.selected ? View.VISIBLE : View.GONE);
        Resources resources = mainValueView.getResources();
        mainValueView.setText(resources.getString(R.string.rmb) + state.money);
        // Reads as the give text, then the rmb text, then giveMoney, with no separators between them.
        giveValueView.setText(resources.getString(R.string.give) + resources.getString(R.string.rmb) + state.giveMoney);
    }
    public ValueHolder(View itemView, ListenerProvider provider) {
        super(itemView, provider, true);
        mainValueView = itemView.findViewById(R.id.value_main);
        giveValueView = itemView.findViewById(R.id.value_give);
        selectedView = itemView.findViewById(R.id.status_selected);
    }
}
