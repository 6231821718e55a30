/*
 * A Runnable that calls DatePickerFragment.updateMonth when run. YearPickListener posts it 100 ms
 * after rebuilding the month list.
 */
package app.ui.datepicker;

public final class MonthUpdateTask implements Runnable {
   public final DatePickerFragment fragment;

   public MonthUpdateTask(DatePickerFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void run() {
      DatePickerFragment.updateMonth(this.fragment);
   }
}
