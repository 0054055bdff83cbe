/*
 * Converts between Date, milliseconds and text through a DateFormat the caller supplies. It also
 * compares the current time of day with an "HH:mm" string.
 */
package di.com.myapplication.util;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtils {

    public static String getNowString(DateFormat format) {
        return format.format(new Date());
    }

    public static String date2String(Date date, DateFormat format) {
        return format.format(date);
    }

    /**
     * Null when the text does not match the format.
     */
    public static Date string2Date(String time, DateFormat format) {
        try {
            // DateFormat.parse(String) reads from the start of the text, so a match followed by
            // extra characters still parses.
            return format.parse(time);
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * -1 when the text does not match the format.
     */
    public static long string2Millis(String time, DateFormat format) {
        Date date = string2Date(time, format);
        return date == null ? -1 : date.getTime();
    }

    /**
     * Whether the time of day now is at or after time ("HH:mm").
     */
    public static boolean getTimeJudge(String time) {
        // Comparing as text orders correctly only for zero-padded 24-hour times. "14:30" against
        // "09:00" gives true, but "9:00" would sort after "14:30".
        return new SimpleDateFormat("HH:mm", Locale.US).format(new Date()).compareTo(time) >= 0;
    }
}
