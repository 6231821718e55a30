/*
 * Picker granularities from coarse to fine. The index field orders them for comparisons.
 */
package app.ui.datepicker;

public enum PickerUnit {
   YEAR(0),
   MONTH(1),
   DAY(2),
   HOUR(3),
   MINUTE(4);

   public int index;

   private PickerUnit(int index) {
      this.index = index;
   }
}
