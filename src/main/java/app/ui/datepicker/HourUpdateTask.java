/*
 * A Runnable that calls DatePickerFragment.updateHour when run, so the refresh can be posted to a
 * view.
 */
package app.ui.datepicker;

public final class HourUpdateTask implements Runnable {
   public final DatePickerFragment fragment;

   public HourUpdateTask(DatePickerFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void run() {
      DatePickerFragment.updateHour(this.fragment);
   }
}
