/*
 * Re-exports three style resource ids from the generated R class, each the same int as its R.style
 * entry.
 */
package app.ui.base;

import com.syvotra.android.unfraudable.R;

/**
 * Styles the dialogs and pickers apply.
 */
public final class StyleRes {
    public static final int window_enter_and_exit_style = R.style.window_enter_and_exit_style;
    public static final int window_exit_style = R.style.window_exit_style;
    public static final int Theme_AppCompat_DayNight_Dialog = R.style.Theme_AppCompat_DayNight_Dialog;
}
