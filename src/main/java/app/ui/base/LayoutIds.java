/*
 * Re-exports five layout resource ids from the generated R class; each field holds the same int as
 * its R.layout entry, the value LayoutInflater.inflate takes, as DatePickerFragment does with
 * dlg_date_picker.
 */
package app.ui.base;

import com.syvotra.android.unfraudable.R;

/**
 * Layout ids the dialogs and pickers inflate.
 */
public final class LayoutIds {
    public static final int dlg_loading = R.layout.dlg_loading;
    public static final int view_flipper_base_layout = R.layout.view_flipper_base_layout;
    public static final int list_item_camera = R.layout.list_item_camera;
    public static final int list_item_image = R.layout.list_item_image;
    public static final int dlg_date_picker = R.layout.dlg_date_picker;
}
