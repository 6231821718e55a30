/*
 * Handles a picked month. It writes the month into the fragment's shared calendar and then
 * refreshes the dependent columns through updateMonth.
 */
package app.ui.datepicker;

import com.eg.common.ui.date.DatePickerView;

import java.util.Calendar;

import kotlin.jvm.internal.Intrinsics;

public final class MonthPickListener implements DatePickerView.OnSelectListener {
   public final DatePickerFragment fragment;

   public MonthPickListener(DatePickerFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void onSelect(String text) {
      if (text == null) {
         Intrinsics.checkNotNullParameter(text, "text");
         throw null;
      }
      // The day goes to 1 before the month changes, so a day such as 31 cannot spill into the next
      // month in a lenient Calendar.
      this.fragment.calendar.set(Calendar.DAY_OF_MONTH, 1);
      // Items are 1-based month numbers and Calendar.MONTH is 0-based, so the text "3" stores 2,
      // which is March.
      this.fragment.calendar.set(Calendar.MONTH, Integer.parseInt(text) - 1);
      DatePickerFragment.updateMonth(this.fragment);
   }
}
