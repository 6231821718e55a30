/*
 * A Runnable that calls DatePickerFragment.updateDay when run, so the refresh can be posted to a
 * view.
 */
package app.ui.datepicker;

public final class DayUpdateTask implements Runnable {
   public final DatePickerFragment fragment;

   public DayUpdateTask(DatePickerFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void run() {
      DatePickerFragment.updateDay(this.fragment);
   }
}
