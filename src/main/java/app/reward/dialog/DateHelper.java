/*
 * Provides calendar helpers that work in the device's default time zone. They take a timestamp
 * back to local midnight, turn a compact yyyyMMdd string into epoch milliseconds, and format the
 * current day or the previous day as yyyyMMdd. Every formatter is created per call rather than
 * shared.
 */
package app.reward.dialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public final class DateHelper {
    public static final DateHelper INSTANCE = new DateHelper();

    private DateHelper() {
    }

    /**
     * Copies the instant into a Calendar, zeroes the time fields, and returns the instant at the
     * start of that local day.
     */
    public static final long startOfDay(long millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        // Midnight is in the default time zone.
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    // Parses a yyyyMMdd string; returns 0 when the input is missing or malformed.
    public static final long parseDateToMillis(String date) {
        // Only an input of exactly 8 characters is parsed. Any other length, or null, returns 0
        // without an exception.
        if (date != null && date.length() == 8) {
            try {
                Calendar calendar = Calendar.getInstance();
                String part = date.substring(0, 4);
                int year = Integer.parseInt(part);
                part = date.substring(4, 6);
                // Calendar months start at zero, so a month field of 01 becomes 0. Calendar is
                // lenient by default, so out-of-range fields such as month 13 roll over instead of
                // throwing.
                int month = Integer.parseInt(part) - 1;
                part = date.substring(6, 8);
                int day = Integer.parseInt(part);
                int hour = 0;
                int minute = 0;
                int second = 0;
                calendar.set(year, month, day, hour, minute, second);
                calendar.set(Calendar.MILLISECOND, 0);
                return calendar.getTimeInMillis();
            } catch (Exception e) {
                e.printStackTrace();
                return 0L;
            }
        } else {
            return 0L;
        }
    }

    /**
     * Formats the current moment with Locale.US, so the digits are always ASCII.
     */
    public static final String today() {
        Date date = new Date(System.currentTimeMillis());
        return (new SimpleDateFormat("yyyyMMdd", Locale.US)).format(date);
    }

    public static final String yesterday() {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.US);
        Date now = new Date();
        // Subtracts a fixed 24 hours (86,400,000 ms) from the current time before formatting.
        Date previousDay = new Date(now.getTime() - 86400000L);
        return format.format(previousDay);
    }
}
