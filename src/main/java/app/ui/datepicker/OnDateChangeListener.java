/*
 * Callback that DatePickerDialogHelper gives the Date it has just stored.
 */
package app.ui.datepicker;

import java.util.Date;

public interface OnDateChangeListener {
   void onDateChanged(Date date);
}
