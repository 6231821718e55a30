/*
 * Finds the hint layout, hint text and hint download views in the activity's content view. The
 * activity's layout must be set before this is built, or the lookups return null.
 */
package app.deal.ui;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.syvotra.android.unfraudable.R;

public final class HintHolder {
    public final View hintLayout;
    public final TextView hintInfo;
    public final TextView hintDownload;

    public HintHolder(Activity activity) {
        super();
        this.hintLayout = activity.findViewById(R.id.hint_layout);
        this.hintInfo = activity.findViewById(R.id.hint_info);
        this.hintDownload = activity.findViewById(R.id.hint_down_load);
    }
}
