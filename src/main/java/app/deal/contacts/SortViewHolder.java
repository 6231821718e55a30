package app.deal.contacts;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;

import com.syvotra.android.unfraudable.R;

import api.model.ItemFlags;

/**
 * Sort row whose switch writes its state straight into the bound item's sort flag.
 */
public final class SortViewHolder extends BaseViewHolder {
    public final Switch switchView;

    @Override
    public void bind(final ItemFlags info, int position, ItemClickListener listener) {
        // The switch starts from info.sort; toggling changes only that flag and reports nothing
        // to the click listener. The previous item's listener goes first, so setChecked leaves it be.
        this.switchView.setOnCheckedChangeListener(null);
        this.switchView.setChecked(info.sort);

        this.switchView.setOnCheckedChangeListener(
                new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public final void onCheckedChanged(CompoundButton button, boolean checked) {
                        info.sort = checked;
                    }
                }
        );
    }

    public SortViewHolder(View itemView) {
        super(itemView);

        this.switchView = itemView.findViewById(R.id.sort_switch);
    }
}
