/*
 * Stand-in for miuyongjun.utillibrary.DateUtils of the app maker's own utility library: the
 * current time formatted with a SimpleDateFormat pattern.
 */
package miuyongjun.utillibrary;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

    public static String getNowDateTime(String format) {
        return new SimpleDateFormat(format, Locale.getDefault()).format(new Date());
    }
}
