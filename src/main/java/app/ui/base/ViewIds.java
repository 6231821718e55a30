/*
 * Re-exports seven view ids from the generated R class; each field holds the same int as its R.id
 * entry and is looked up with findViewById.
 */
package app.ui.base;

import com.syvotra.android.unfraudable.R;

/**
 * View ids of the flipper dialogs, their pages and the image grid cells.
 */
public final class ViewIds {
    public static final int view_flipper = R.id.view_flipper;
    public static final int title = R.id.title;
    public static final int close = R.id.close;
    public static final int title_second = R.id.title_second;
    public static final int image = R.id.image;
    public static final int checkmark = R.id.checkmark;
    public static final int mask = R.id.mask;
}
