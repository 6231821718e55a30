/*
 * Opens a date picker dialog bounded by a minimum and a maximum date and keeps the last chosen
 * date. The constructor fixes the display format, the two bounds and an OnDateSetListener.
 * showPicker stores the caller's OnDateChangeListener. On the first call it also builds the
 * DatePickerFragment from a customised DatePickerConfig. It then passes the fragment the current
 * selectedDate and shows it through DialogHelper. When the fragment reports a date, the listener
 * saves it as selectedDate, so the next showPicker opens on it, and forwards it to the callback.
 */
package app.ui.dialog;

import android.graphics.Color;

import app.ui.datepicker.DatePickerConfig;
import app.ui.datepicker.DatePickerFragment;
import app.ui.datepicker.OnDateChangeListener;
import app.ui.datepicker.OnDateSetListener;
import app.ui.datepicker.PickerUnit;

import androidx.appcompat.app.AppCompatActivity;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

public final class DatePickerDialogHelper extends DialogHelper<DatePickerFragment> {
    public final OnDateSetListener dateListener;
    public OnDateChangeListener dateCallback;
    public Date selectedDate;
    public SimpleDateFormat dateFormat;
    public final Date minDate;
    public final Date maxDate;

    /**
     * Formats with the pattern chosen in the constructor, either date only or date plus time. A
     * null date throws through checkNotNullParameter.
     */
    public final String formatDate(Date date) {
        if (date != null) {
            String formatted = this.dateFormat.format(date);
            Intrinsics.checkNotNullExpressionValue(formatted, "this.format.format(date)");
            return formatted;
        } else {
            Intrinsics.checkNotNullParameter(date, "date");
            throw null;
        }
    }

    /**
     * The listener is replaced on every call. The fragment and its config are built only on the
     * first call, so the settings below apply once per helper.
     */
    public final void showPicker(OnDateChangeListener listener) {
        this.dateCallback = listener;
        if (this.dialog == null) {
            DatePickerConfig config = new DatePickerConfig(this.context);
            config.title = "选择年月日";
            config.monthColor = Color.RED;
            config.dayColor = Color.BLUE;
            config.yearColor = -6710887;
            config.selectedTextColor = Color.GRAY;
            config.cyclic = true;
            config.showTitle = true;
            config.minUnit = PickerUnit.DAY;
            this.dialog = new DatePickerFragment(this.dateListener, this.minDate, this.maxDate, config);
        }

        DatePickerFragment fragment = this.dialog;
        if (fragment != null) {
            // Set on every call, so reopening starts at the last date reported through
            // dateListener, or at the construction moment if none has been reported.
            fragment.selectedDate = this.selectedDate;
        } else {
            Intrinsics.throwNpe();
            throw null;
        }
        this.showDialog();
    }

    /**
     * showTime chooses a pattern that includes hours and minutes. useFixedMinDate chooses the
     * fixed lower bound instead of the current moment.
     */
    public DatePickerDialogHelper(AppCompatActivity context, boolean showTime, boolean useFixedMinDate) {
        super(checkContext(context));
        SimpleDateFormat format;
        if (showTime) {
            // This pattern keeps two spaces between the date and the time.
            format = new SimpleDateFormat("yyyy-MM-dd  HH:mm", Locale.CHINA);
        } else {
            format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        }

        this.dateFormat = format;
        Calendar current = Calendar.getInstance();
        Intrinsics.checkNotNullExpressionValue(current, "Calendar.getInstance()");
        Date date = current.getTime();
        Intrinsics.checkNotNullExpressionValue(date, "Calendar.getInstance().time");
        this.selectedDate = date;
        Calendar calendar = Calendar.getInstance();
        // With useFixedMinDate the minimum becomes 1949-01-01 00:00, otherwise now.
        if (useFixedMinDate) {
            // Seconds and milliseconds are not reset, so they keep the values they had when the
            // calendar was created.
            calendar.set(Calendar.YEAR, 1949);
            calendar.set(Calendar.MONTH, 0);
            calendar.set(Calendar.DAY_OF_MONTH, 1);
            calendar.set(Calendar.HOUR_OF_DAY, 0);
            calendar.set(Calendar.MINUTE, 0);
        }
        Intrinsics.checkNotNullExpressionValue(calendar, "calendar");
        Date dateMin = calendar.getTime();
        Intrinsics.checkNotNullExpressionValue(dateMin, "calendar.time");
        this.minDate = dateMin;
        // getTime gave minDate its own Date, so reusing the calendar here leaves minDate
        // unchanged. The maximum keeps the same leftover seconds and milliseconds.
        calendar.set(Calendar.YEAR, 2449);
        calendar.set(Calendar.MONTH, 11);
        calendar.set(Calendar.DAY_OF_MONTH, 31);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        Date dateMax = calendar.getTime();
        Intrinsics.checkNotNullExpressionValue(dateMax, "calendar.time");
        this.maxDate = dateMax;
        // Each reported date is stored before it is forwarded, so selectedDate stays current even
        // when no callback is set.
        this.dateListener = new OnDateSetListener() {
            @Override
            public void onDateSet(Date date) {
                DatePickerDialogHelper.this.selectedDate = date;
                OnDateChangeListener callback = DatePickerDialogHelper.this.dateCallback;
                if (callback != null) {
                    callback.onDateChanged(date);
                }

            }
        };
    }

    /**
     * Runs inside the super call, where no earlier statement is allowed, to throw on a null
     * activity.
     */
    private static AppCompatActivity checkContext(AppCompatActivity context) {
        if (context != null) {
            return context;
        } else {
            Intrinsics.checkNotNullParameter(context, "context");
            throw null;
        }
    }
}
