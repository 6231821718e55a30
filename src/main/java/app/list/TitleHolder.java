/*
 * Row holder that shows a TitleItem's text in its title view. It has no listener provider.
 */
package app.list;

import android.view.View;
import android.widget.TextView;

import com.syvotra.android.unfraudable.R;

import api.model.ListItem;
import api.model.TitleItem;

public final class TitleHolder extends BaseViewHolder {
    public final TextView titleView;
    @Override
    public void bind(ListItem item, int position) {
        // Items of any other type leave the view's current text unchanged.
        if(item instanceof TitleItem) {
            titleView.setText(((TitleItem) item).text);
        }
    }
    public TitleHolder(View itemView) {
        super(itemView, null, false);
        titleView = itemView.findViewById(R.id.title);
    }
}
