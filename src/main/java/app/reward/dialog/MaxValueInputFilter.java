/*
 * Input filter that builds the text an edit would produce and keeps the edit only if that text
 * parses as an int no greater than maxValue.
 */
package app.reward.dialog;

import android.text.InputFilter;
import android.text.Spanned;

class MaxValueInputFilter implements InputFilter {
   private int maxValue;

   public MaxValueInputFilter(int maxValue) {
      this.maxValue = maxValue;
   }

   @Override
   public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
      try {
         StringBuilder sb = new StringBuilder(dest);
         sb.replace(dstart, dend, source.subSequence(start, end).toString());
         int input = Integer.parseInt(sb.toString());
         if (input <= this.maxValue) {
            return null;
         }
      } catch (NumberFormatException ignored) {
      }

      // "" drops the inserted text. Example with maxValue 59: typing 7 after 5 gives 57, which is
      // kept; typing 9 after 6 gives 69, which is dropped.
      return "";
   }
}
