/*
 * Handles a picked day. It parses the item text as the day of month, writes it into the fragment's
 * shared calendar and asks the fragment to refresh through updateDay.
 */
package app.ui.datepicker;

import com.eg.common.ui.date.DatePickerView;

import java.util.Calendar;

import kotlin.jvm.internal.Intrinsics;

public final class DayPickListener implements DatePickerView.OnSelectListener {
   public final DatePickerFragment fragment;

   public DayPickListener(DatePickerFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void onSelect(String text) {
      if (text == null) {
         Intrinsics.checkNotNullParameter(text, "text");
         throw null;
      }
      // Integer.parseInt throws NumberFormatException when the text is not a plain integer.
      this.fragment.calendar.set(Calendar.DAY_OF_MONTH, Integer.parseInt(text));
      DatePickerFragment.updateDay(this.fragment);
   }
}
