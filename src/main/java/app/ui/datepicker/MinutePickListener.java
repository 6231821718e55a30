/*
 * Handles a picked minute. It parses the item text and writes it into the fragment's shared
 * calendar as MINUTE, and calls no fragment update afterwards.
 */
package app.ui.datepicker;

import com.eg.common.ui.date.DatePickerView;

import java.util.Calendar;

import kotlin.jvm.internal.Intrinsics;

public final class MinutePickListener implements DatePickerView.OnSelectListener {
   public final DatePickerFragment fragment;

   public MinutePickListener(DatePickerFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void onSelect(String text) {
      if (text == null) {
         Intrinsics.checkNotNullParameter(text, "text");
         throw null;
      }
      // Integer.parseInt throws NumberFormatException when the text is not a plain integer.
      this.fragment.calendar.set(Calendar.MINUTE, Integer.parseInt(text));
   }
}
