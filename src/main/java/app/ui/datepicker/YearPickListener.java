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
      // A non-numeric item throws NumberFormatException.
      this.fragment.calendar.set(Calendar.YEAR, Integer.parseInt(text));
      DatePickerFragment fragment = this.fragment;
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
            // the first year starts at the minimum month
            selectedMonth = fragment.minMonth;
            for (int month = fragment.minMonth; month <= 12; ++month) {
               ArrayList<String> items = fragment.monthItems;
               if (items == null) {
                  Intrinsics.throwNpe();
                  throw null;
               }
               items.add(fragment.formatItem(month));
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
               ArrayList<String> items = fragment.monthItems;
               if (items == null) {
                  Intrinsics.throwNpe();
                  throw null;
               }
               items.add(fragment.formatItem(month));
               if (fragment.highlightCurrent && currentMonth == month) {
                  selectedIndex = month - 1;
                  selectedMonth = month;
               }
            }
         } else {
            selectedMonth = 1;
            for (int month = 1; month <= 12; ++month) {
               ArrayList<String> items = fragment.monthItems;
               if (items == null) {
                  Intrinsics.throwNpe();
                  throw null;
               }
               items.add(fragment.formatItem(month));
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
   }
}
