/*
 * Re-exports four toolbar view ids from the generated R class, each the same int as its R.id
 * entry, for use with findViewById.
 */
package app.ui.base;

import com.syvotra.android.unfraudable.R;

/**
 * View ids of the toolbar every screen layout holds.
 */
public final class IdRes {
    public static final int toolbar = R.id.toolbar;
    public static final int toolbar_left_button = R.id.toolbar_left_button;
    public static final int toolbar_right_button = R.id.toolbar_right_button;
    public static final int toolbar_title = R.id.toolbar_title;
}
