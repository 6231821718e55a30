package app.ui.base;

import com.syvotra.android.unfraudable.R;

/**
 * Layout ids the dialogs and pickers inflate.
 */
public final class LayoutIds {
    public static final int dlg_loading = R.layout.dlg_loading;
}
