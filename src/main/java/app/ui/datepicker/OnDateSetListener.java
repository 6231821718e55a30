/*
 * Callback passed to DatePickerFragment's constructor. DatePickerDialogHelper's listener stores
 * the date and forwards it.
 */
package app.ui.datepicker;

import java.util.Date;

public interface OnDateSetListener {
   void onDateSet(Date date);
}
