/*
 * Mutable picker time. hour is kept on one scale, with 12-hour mode adding 12 for period 1, and
 * period is 0 or 1 depending on whether hour reaches 12. format 1 means 24-hour and any other
 * value means 12-hour. Setters normalize input onto this scale, and getHour converts back for
 * display.
 */
package app.reward.dialog;

import android.content.res.Resources;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;
import java.util.Locale;

public class TimeModel implements Parcelable {
   public static final Parcelable.Creator<TimeModel> CREATOR = new Parcelable.Creator<TimeModel>() {
      @Override
      public TimeModel createFromParcel(Parcel source) {
         return new TimeModel(source);
      }

      @Override
      public TimeModel[] newArray(int size) {
         return new TimeModel[size];
      }
   };
   int hour;
   int minute;
   /**
    * The presenter uses 10 for the hour field and 12 for the minute field; new models default to
    * 10.
    */
   int selection;
   final int format;
   int period;
   private final MaxValueInputFilter minuteFilter;
   private final MaxValueInputFilter hourFilter;

   public TimeModel() {
      this(0);
   }

   public TimeModel(int format) {
      this(0, 0, 10, format);
   }

   public TimeModel(int hour, int minute, int timeSelection, int format) {
      this.hour = hour;
      this.minute = minute;
      this.selection = timeSelection;
      this.format = format;
      this.period = toPeriod(hour);
      this.minuteFilter = new MaxValueInputFilter(59);
      this.hourFilter = new MaxValueInputFilter(format == 1 ? 24 : 12);
   }

   protected TimeModel(Parcel source) {
      // Fields are read in writeToParcel's order. Java evaluates arguments left to right, so hour,
      // minute, selection and format land in the right parameters, and period is recomputed from
      // hour.
      this(source.readInt(), source.readInt(), source.readInt(), source.readInt());
   }

   public static String formatTime(Resources res, CharSequence text) {
      return formatTime(res, text, "%02d");
   }

   public static String formatTime(Resources res, CharSequence text, String format) {
      Locale locale = res.getConfiguration().locale;
      // Throws NumberFormatException for text that is not numeric. Example: "7" with "%02d" gives
      // "07".
      int inputTimeValue = Integer.parseInt(String.valueOf(text));
      return String.format(locale, format, inputTimeValue);
   }

   private static int toPeriod(int hour) {
      return hour >= 12 ? 1 : 0;
   }

   @Override
   public int describeContents() {
      return 0;
   }

   @Override
   public boolean equals(Object o) {
      if (this == o) {
         return true;
      } else if (!(o instanceof TimeModel)) {
         return false;
      } else {
         TimeModel other = (TimeModel)o;
         // period is left out of equality and of hashCode.
         return this.hour == other.hour && this.minute == other.minute && this.format == other.format && this.selection == other.selection;
      }
   }

   @Override
   public int hashCode() {
      return Arrays.hashCode(new Object[]{this.format, this.hour, this.minute, this.selection});
   }

   public int getHour() {
      if (this.format == 1) {
         return this.hour % 24;
      } else {
         int modHour = this.hour;
         // Example in 12-hour mode: hour 0 and hour 12 both show as 12, and hour 15 with period 1
         // shows as 3.
         if (modHour % 12 == 0) {
            return 12;
         } else {
            return this.period == 1 ? modHour - 12 : modHour;
         }
      }
   }

   public void setHour(int hour) {
      if (this.format == 1) {
         this.hour = hour;
      } else {
         // Example: with period 1, input 3 stores 15 and input 12 stores 0 + 12 = 12; with period
         // 0, input 12 stores 0.
         this.hour = hour % 12 + (this.period != 1 ? 0 : 12);
      }

   }

   public MaxValueInputFilter getHourFilter() {
      return this.hourFilter;
   }

   public void setPeriod(int newPeriod) {
      if (newPeriod != this.period) {
         this.period = newPeriod;
         // Shifts hour by 12 only when it sits in the other half of the day; hour 9 switched to
         // period 1 becomes 21.
         if (this.hour < 12 && newPeriod == 1) {
            this.hour += 12;
         } else if (this.hour >= 12 && newPeriod == 0) {
            this.hour -= 12;
         }

      }
   }

   public MaxValueInputFilter getMinuteFilter() {
      return this.minuteFilter;
   }

   public void setMinute(int minute) {
      // Wraps overflow: 75 stores 15.
      this.minute = minute % 60;
   }

   @Override
   public void writeToParcel(Parcel dest, int flags) {
      dest.writeInt(this.hour);
      dest.writeInt(this.minute);
      dest.writeInt(this.selection);
      dest.writeInt(this.format);
   }
}
