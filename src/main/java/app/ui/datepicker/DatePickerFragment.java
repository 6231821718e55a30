/*
 * The caller builds the fragment with a listener, a date range and a config. onCreateView then
 * inflates the layout, styles it from config, binds the five wheels and calls initDate. The static
 * update methods form a cascade: each refills one wheel through fillColumn, which writes that
 * wheel's choice into calendar, and then posts the next step 100 ms later on a wheel. calendar,
 * the item lists and the bound fields are shared by all of these methods.
 */
package app.ui.datepicker;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import app.ui.base.LayoutIds;

import com.eg.common.ui.date.DatePickerView;
import com.syvotra.android.unfraudable.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

/**
 * Dialog with one wheel per unit from year down to config.minUnit, bounded by minDate and
 * maxDate. Each wheel's listener writes its unit into calendar and rebuilds the wheels after it;
 * the confirm button hands calendar's date to the listener.
 */
public final class DatePickerFragment extends DialogFragment {

    /**
     * Receives calendar's date when confirm is tapped; cancel dismisses without calling it.
     */
    public final OnDateSetListener listener;
    /**
     * Inclusive lower bound, split into minYear..minMinute by initDate; if its year is after
     * maxDate's year, the year wheel gets no items.
     */
    public final Date minDate;
    /**
     * Inclusive upper bound, split into maxYear..maxMinute by initDate.
     */
    public final Date maxDate;
    /**
     * Colours, texts, visibility flags, wheel settings and minUnit, read by onCreateView,
     * bindColumn and setupPicker.
     */
    public final DatePickerConfig config;
    /**
     * Date the picker opens on (the helper sets it before each show); null opens on now. It is
     * moved into [minDate, maxDate].
     */
    public Date selectedDate;
    /**
     * The date being picked.
     */
    public final Calendar calendar = Calendar.getInstance();
    /**
     * Copied from config in the constructor. A unit's index grows as the unit gets finer, so
     * wheels finer than this are hidden and never rebuilt.
     */
    public PickerUnit minUnit;
    /**
     * Backing lists handed to the wheels; each is cleared and refilled on a rebuild, so a list
     * position matches the wheel's selection index.
     */
    public final ArrayList<String> yearItems = new ArrayList<String>();
    public ArrayList<String> monthItems = new ArrayList<String>();
    public final ArrayList<String> dayItems = new ArrayList<String>();
    public final ArrayList<String> hourItems = new ArrayList<String>();
    public final ArrayList<String> minuteItems = new ArrayList<String>();
    /**
     * Bounds split by field, with months 1-based (January is 1) because initDate adds one to
     * Calendar.MONTH.
     */
    public int minYear;
    public int minMonth;
    public int minDay;
    public int minHour;
    public int minMinute;
    public int maxYear;
    public int maxMonth;
    public int maxDay;
    public int maxHour;
    public int maxMinute;
    /**
     * When a wheel is rebuilt, the calendar's current value stays selected if it is still in
     * range; otherwise the first item is taken.
     */
    public boolean highlightCurrent = true;
    /**
     * Assigned by onCreateView; the update methods call setData and postDelayed on them.
     */
    public DatePickerView yearPicker;
    public DatePickerView monthPicker;
    public DatePickerView dayPicker;
    public DatePickerView hourPicker;
    public DatePickerView minutePicker;

    public DatePickerFragment(OnDateSetListener listener, Date minDate, Date maxDate, DatePickerConfig config) {
        this.listener = listener;
        this.minDate = minDate;
        this.maxDate = maxDate;
        this.config = config;
        this.minUnit = config.minUnit;
    }

    /**
     * Two digits at least: 3 gives "03", 2026 stays "2026". The pick listeners parse it back.
     */
    public final String formatItem(int value) {
        return String.format(Locale.CHINA, "%02d", value);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A null inflater fails here before any view is built.
        if (inflater == null) {
            Intrinsics.checkNotNullParameter(inflater, "inflater");
            throw null;
        }
        View root = inflater.inflate(LayoutIds.dlg_date_picker, container, false);
        root.setBackgroundColor(config.pickerBackground);
        root.findViewById(R.id.date_toolbar).setBackgroundColor(config.toolbarBackground);
        root.findViewById(R.id.date_line).setBackgroundColor(config.lineColor);

        TextView cancel = root.findViewById(R.id.date_cancel);
        cancel.setText(config.cancelText);
        cancel.setTextColor(config.cancelColor);
        // INVISIBLE rather than GONE keeps the button's space, so the toolbar does not shift.
        cancel.setVisibility(config.showCancel ? View.VISIBLE : View.INVISIBLE);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        TextView title = root.findViewById(R.id.date_title);
        title.setText(config.title);
        title.setTextColor(config.titleColor);
        title.setVisibility(config.showTitle ? View.VISIBLE : View.INVISIBLE);
        TextView confirm = root.findViewById(R.id.date_confirm);
        confirm.setText(config.confirmText);
        confirm.setTextColor(config.confirmColor);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Fields finer than minUnit, and the seconds, keep the start date's values, for
                // example the current seconds when no date was preset.
                listener.onDateSet(calendar.getTime());
                dismiss();
            }
        });

        // All five wheels are bound even when hidden, so every wheel field is set before initDate
        // starts the cascade.
        yearPicker = bindColumn(root, R.id.date_year, R.id.date_year_text, config.yearText, config.yearColor,
                PickerUnit.YEAR, new YearPickListener(this));
        monthPicker = bindColumn(root, R.id.date_month, R.id.date_month_text, config.monthText, config.monthColor,
                PickerUnit.MONTH, new MonthPickListener(this));
        dayPicker = bindColumn(root, R.id.date_day, R.id.date_day_text, config.dayText, config.dayColor,
                PickerUnit.DAY, new DayPickListener(this));
        hourPicker = bindColumn(root, R.id.date_hour, R.id.date_hour_text, config.hourText, config.hourColor,
                PickerUnit.HOUR, new HourPickListener(this));
        minutePicker = bindColumn(root, R.id.date_minute, R.id.date_minute_text, config.minuteText, config.minuteColor,
                PickerUnit.MINUTE, new MinutePickListener(this));
        initDate();
        return root;
    }

    /**
     * Full width, so that every wheel has room.
     */
    @Override
    public void onStart() {
        super.onStart();
        Dialog d = getDialog();
        // getDialog is null when the fragment is not shown as a dialog, and a dialog may lack a
        // window, hence both checks.
        Window window = null != d ? d.getWindow() : null;
        if (null != window) {
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }

    /**
     * Labels a wheel and hides it with its label when its unit is finer than minUnit.
     */
    private DatePickerView bindColumn(View root, int pickerId, int labelId, CharSequence label, int color,
                                      PickerUnit unit, DatePickerView.OnSelectListener onSelect) {
        DatePickerView picker = root.findViewById(pickerId);
        TextView labelView = root.findViewById(labelId);
        labelView.setText(label);
        labelView.setTextColor(color);
        picker.setTextColor(color);
        picker.setOnSelectListener(onSelect);
        // With minUnit DAY, the hour and minute wheels and their labels are hidden, while year,
        // month and day stay visible.
        if (unit.index > minUnit.index) {
            picker.setVisibility(View.GONE);
            labelView.setVisibility(View.GONE);
        }
        return picker;
    }

    /**
     * Reads the bounds, puts the calendar on the start date and fills the year wheel; the year
     * listener then rebuilds the month wheel, which rebuilds the later ones in turn.
     */
    private void initDate() {
        // One scratch Calendar reads both bounds; Calendar.MONTH is 0-based, hence the +1.
        Calendar bound = Calendar.getInstance();
        bound.setTime(minDate);
        minYear = bound.get(Calendar.YEAR);
        minMonth = bound.get(Calendar.MONTH) + 1;
        minDay = bound.get(Calendar.DAY_OF_MONTH);
        minHour = bound.get(Calendar.HOUR_OF_DAY);
        minMinute = bound.get(Calendar.MINUTE);
        bound.setTime(maxDate);
        maxYear = bound.get(Calendar.YEAR);
        maxMonth = bound.get(Calendar.MONTH) + 1;
        maxDay = bound.get(Calendar.DAY_OF_MONTH);
        maxHour = bound.get(Calendar.HOUR_OF_DAY);
        maxMinute = bound.get(Calendar.MINUTE);

        // Clamping first lets fillColumn highlight the start values; a start outside the bounds
        // would fall back to each wheel's first item.
        Date start = null != selectedDate ? selectedDate : new Date();
        if (start.before(minDate)) {
            start = minDate;
        } else if (start.after(maxDate)) {
            start = maxDate;
        }
        calendar.setTime(start);

        yearItems.clear();
        for (int year = minYear; year <= maxYear; ++year) {
            yearItems.add(formatItem(year));
        }
        yearPicker.setData(yearItems);
        // The selection index is the offset from minYear: with minYear Y and a calendar year of
        // Y+4, index 4 is selected.
        yearPicker.setSelected(calendar.get(Calendar.YEAR) - minYear);
        setupPicker(yearPicker);
        // Feeds the calendar's year straight to a new year listener on this fragment, which starts
        // the month-to-minute rebuild for the start date.
        new YearPickListener(this).onSelect(formatItem(calendar.get(Calendar.YEAR)));
    }

    /**
     * Applies the shared wheel settings of the config.
     */
    public final void setupPicker(DatePickerView picker) {
        // Called after every setData, so each rebuilt wheel gets the same loop, colour, divider
        // and row count.
        picker.setLoop(config.cyclic);
        picker.setSelectedTextColor(config.selectedTextColor);
        picker.setDividerColor(config.dividerColor);
        picker.setVisibleItemCount(config.visibleItemCount);
    }

    /**
     * Fills a wheel with the values from..to, selects the calendar's value of field when
     * highlightCurrent and in range (else from) and writes the selection back into the calendar.
     */
    private void fillColumn(DatePickerView picker, ArrayList<String> items, int field, int from, int to) {
        items.clear();
        // Read before the loop: calendar still holds the previous or start value for this field.
        int current = calendar.get(field);
        // Example: from 5, to 31 and current 12 give items "05".."31" with index 7 selected;
        // current 3 gives value 5 and index 0.
        int selected = from;
        for (int value = from; value <= to; ++value) {
            items.add(formatItem(value));
            if (highlightCurrent && value == current) {
                selected = value;
            }
        }
        // Writing back keeps calendar equal to what the wheel shows, so the next update and the
        // confirm button read the corrected value.
        calendar.set(field, selected);
        picker.setData(items);
        picker.setSelected(selected - from);
        setupPicker(picker);
    }

    /**
     * After a month change: rebuilds the day wheel for the calendar's month (from minDay in the
     * first month, up to maxDay in the last), then the hour wheel 100 ms later.
     */
    public static final void updateMonth(DatePickerFragment fragment) {
        // Returns when the day wheel is hidden, which also stops the later hour and minute
        // rebuilds.
        if (fragment.minUnit.index < PickerUnit.DAY.index) {
            return;
        }
        Calendar calendar = fragment.calendar;
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1;
        // Example: minDay 15 in the first month gives 15 to that month's last day, maxDay 10 in
        // the last month gives 1..10, and a month in between gets 1 to its actual length, such as
        // 29 for a leap-year February.
        int from = year == fragment.minYear && month == fragment.minMonth ? fragment.minDay : 1;
        int to = year == fragment.maxYear && month == fragment.maxMonth
                ? fragment.maxDay : calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        fragment.fillColumn(fragment.dayPicker, fragment.dayItems, Calendar.DAY_OF_MONTH, from, to);
        // The hour rebuild runs later on the UI thread instead of inline, after the current pick
        // has returned.
        fragment.dayPicker.postDelayed(new DayUpdateTask(fragment), 100L);
    }

    /**
     * After a day change: rebuilds the hour wheel (from minHour on the first day, up to maxHour on
     * the last), then the minute wheel 100 ms later.
     */
    public static final void updateDay(DatePickerFragment fragment) {
        if (fragment.minUnit.index < PickerUnit.HOUR.index) {
            return;
        }
        boolean first = fragment.isSameDay(fragment.minYear, fragment.minMonth, fragment.minDay);
        boolean last = fragment.isSameDay(fragment.maxYear, fragment.maxMonth, fragment.maxDay);
        fragment.fillColumn(fragment.hourPicker, fragment.hourItems, Calendar.HOUR_OF_DAY,
                first ? fragment.minHour : 0, last ? fragment.maxHour : 23);
        fragment.hourPicker.postDelayed(new HourUpdateTask(fragment), 100L);
    }

    /**
     * After an hour change: rebuilds the minute wheel (from minMinute in the first hour, up to
     * maxMinute in the last).
     */
    public static final void updateHour(DatePickerFragment fragment) {
        if (fragment.minUnit.index < PickerUnit.MINUTE.index) {
            return;
        }
        int hour = fragment.calendar.get(Calendar.HOUR_OF_DAY);
        // Example: with minHour 9 and minMinute 40, hour 9 on the first day gives minutes 40..59,
        // while hour 10 gives 0..59.
        boolean first = fragment.isSameDay(fragment.minYear, fragment.minMonth, fragment.minDay) && hour == fragment.minHour;
        boolean last = fragment.isSameDay(fragment.maxYear, fragment.maxMonth, fragment.maxDay) && hour == fragment.maxHour;
        fragment.fillColumn(fragment.minutePicker, fragment.minuteItems, Calendar.MINUTE,
                first ? fragment.minMinute : 0, last ? fragment.maxMinute : 59);
    }

    private boolean isSameDay(int year, int month, int day) {
        return calendar.get(Calendar.YEAR) == year && calendar.get(Calendar.MONTH) + 1 == month
                && calendar.get(Calendar.DAY_OF_MONTH) == day;
    }
}
