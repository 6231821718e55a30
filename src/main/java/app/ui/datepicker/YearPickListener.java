package app.ui.datepicker;

import com.eg.common.ui.date.DatePickerView;

import java.util.ArrayList;
import java.util.Calendar;

import kotlin.jvm.internal.Intrinsics;

/**
 * Handles a year choice and rebuilds the month column to match the new year's range.
 */
public final class YearPickListener implements DatePickerView.OnSelectListener {
   public final DatePickerFragment fragment;

   public YearPickListener(DatePickerFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void onSelect(String text) {
      if (text == null) {
         Intrinsics.checkNotNullParameter(text, "text");
         throw null;
      }
      // The day is set aside and reset first so that a day past the new month's end (29 February
      // in another year, or 31 in a shorter month) cannot roll the date into the following month.
      int day = this.fragment.calendar.get(Calendar.DAY_OF_MONTH);
      this.fragment.calendar.set(Calendar.DAY_OF_MONTH, 1);
      // A non-numeric item throws NumberFormatException.
      this.fragment.calendar.set(Calendar.YEAR, Integer.parseInt(text));
      PickerUnit minUnit = fragment.minUnit;
      if (minUnit == null) {
         Intrinsics.throwNpe();
         throw null;
      }
      // The month column is rebuilt only when the minimum unit reaches MONTH or finer.
      if (minUnit.index >= PickerUnit.MONTH.index) {
         ArrayList<String> monthItems = fragment.monthItems;
         if (monthItems == null) {
            Intrinsics.throwNpe();
            throw null;
         }
         monthItems.clear();
         int year = fragment.calendar.get(Calendar.YEAR);
         // Calendar months are zero-based, so one is added here and subtracted again when writing
         // back.
         int currentMonth = fragment.calendar.get(Calendar.MONTH) + 1;
         // Without a highlighted current month, the first listed month stays selected.
         int selectedIndex = 0;
         int selectedMonth;
         if (year == fragment.minYear) {
            // the first year starts at the minimum month, and ends at the maximum one when it is
            // also the last year
            selectedMonth = fragment.minMonth;
            for (int month = fragment.minMonth; month <= (year == fragment.maxYear ? fragment.maxMonth : 12); ++month) {
               monthItems.add(fragment.formatItem(month));
               if (fragment.highlightCurrent && currentMonth == month) {
                  // The list starts at minMonth, so the index is offset by it: minMonth 3 and
                  // current month 5 give index 2.
                  selectedIndex = month - fragment.minMonth;
                  selectedMonth = month;
               }
            }
         } else if (year == fragment.maxYear) {
            // the last year ends at the maximum month
            int maxMonth = fragment.maxMonth;
            selectedMonth = 1;
            for (int month = 1; month <= maxMonth; ++month) {
               monthItems.add(fragment.formatItem(month));
               if (fragment.highlightCurrent && currentMonth == month) {
                  selectedIndex = month - 1;
                  selectedMonth = month;
               }
            }
         } else {
            selectedMonth = 1;
            for (int month = 1; month <= 12; ++month) {
               monthItems.add(fragment.formatItem(month));
               if (fragment.highlightCurrent && currentMonth == month) {
                  selectedIndex = month - 1;
                  selectedMonth = month;
               }
            }
         }

         // The calendar moves to the selected month so the later day rebuild sees it.
         fragment.calendar.set(Calendar.MONTH, selectedMonth - 1);
         DatePickerView monthPicker = fragment.monthPicker;
         if (monthPicker == null) {
            Intrinsics.throwUninitializedPropertyAccessException("monthPicker");
            throw null;
         }
         monthPicker.setData(fragment.monthItems);
         monthPicker.setSelected(selectedIndex);
         fragment.setupPicker(monthPicker);
         // The month cascade runs 100 ms later, after the picker has its new data.
         monthPicker.postDelayed(new MonthUpdateTask(fragment), 100L);
      }
      // The day comes back, kept within the month: 31 becomes 30 in April, 29 February 28.
      fragment.calendar.set(Calendar.DAY_OF_MONTH, Math.min(day, fragment.calendar.getActualMaximum(Calendar.DAY_OF_MONTH)));
   }
}
