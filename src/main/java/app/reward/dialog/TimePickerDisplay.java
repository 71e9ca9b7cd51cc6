/*
 * Show, refresh and hide contract for a time-picker input view.
 */
package app.reward.dialog;

interface TimePickerDisplay {
   void show();

   void update();

   void hide();
}
