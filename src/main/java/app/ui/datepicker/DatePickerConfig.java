/*
 * Holds every setting of the date picker with defaults set by the constructor. Texts come from the
 * Context's string resources, and colors and flags are fixed constants. A caller such as
 * DatePickerDialogHelper builds one, overwrites the public fields it wants and hands it to
 * DatePickerFragment.
 */
package app.ui.datepicker;

import android.content.Context;

import app.ui.base.StringRes;

import kotlin.jvm.internal.Intrinsics;

public final class DatePickerConfig {

    public CharSequence cancelText;
    public boolean showCancel;
    public boolean cyclic;
    /**
     * Finest unit the picker works down to. YearPickListener rebuilds the month column only when
     * this unit's index is at least MONTH's.
     */
    public PickerUnit minUnit;
    public int yearColor;
    public int monthColor;
    public int dayColor;
    public int hourColor;
    public int minuteColor;
    public CharSequence yearText;
    public CharSequence monthText;
    public CharSequence dayText;
    public CharSequence hourText;
    public CharSequence minuteText;
    public CharSequence confirmText;
    public CharSequence title;
    public boolean showTitle;
    public int pickerBackground;
    public int dividerColor;
    public int toolbarBackground;
    public int cancelColor;
    public int confirmColor;
    public int titleColor;
    public int lineColor;
    public int selectedTextColor;
    public int visibleItemCount;

    /**
     * A null context throws inside checkNotNullParameter before any resource is read, so the throw
     * null after it is never reached.
     */
    public DatePickerConfig(Context context) {
        if (context == null) {
            Intrinsics.checkNotNullParameter(context, "context");
            throw null;
        }
        // Each label is loaded with getString and then checked with checkNotNullExpressionValue,
        // so every text field starts non-null.
        CharSequence label = context.getString(StringRes.title);
        Intrinsics.checkNotNullExpressionValue(label, "context!!.getString(R.string.title)");
        title = label;
        label = context.getString(android.R.string.cancel);
        Intrinsics.checkNotNullExpressionValue(label, "context.getString(android.R.string.cancel)");
        cancelText = label;
        label = context.getString(android.R.string.ok);
        Intrinsics.checkNotNullExpressionValue(label, "context.getString(android.R.string.ok)");
        confirmText = label;
        label = context.getString(StringRes.year);
        Intrinsics.checkNotNullExpressionValue(label, "context.getString(R.string.year)");
        yearText = label;
        label = context.getString(StringRes.month);
        Intrinsics.checkNotNullExpressionValue(label, "context.getString(R.string.month)");
        monthText = label;
        label = context.getString(StringRes.day);
        Intrinsics.checkNotNullExpressionValue(label, "context.getString(R.string.day)");
        dayText = label;
        label = context.getString(StringRes.hour);
        Intrinsics.checkNotNullExpressionValue(label, "context.getString(R.string.hour)");
        hourText = label;
        label = context.getString(StringRes.minute);
        Intrinsics.checkNotNullExpressionValue(label, "context.getString(R.string.minute)");
        minuteText = label;
        // The column, button, title and line colors share one default. The selected text, the two
        // backgrounds and the divider each get their own.
        yearColor = 0xFF333333;
        monthColor = 0xFF333333;
        dayColor = 0xFF333333;
        hourColor = 0xFF333333;
        minuteColor = 0xFF333333;
        cancelColor = 0xFF333333;
        confirmColor = 0xFF333333;
        titleColor = 0xFF333333;
        lineColor = 0xFF333333;
        selectedTextColor = 0xFF59B29C;
        pickerBackground = 0xFFFFFFFF;
        toolbarBackground = 0xFFFFFFFF;
        dividerColor = 0xFFC9C9C9;
        // Other defaults are one visible item, MINUTE as finest unit, no wrap-around, title shown
        // and cancel hidden. Callers overwrite these after construction, as DatePickerDialogHelper
        // does.
        visibleItemCount = 1;
        minUnit = PickerUnit.MINUTE;
        cyclic = false;
        showTitle = true;
        showCancel = false;
    }
}
