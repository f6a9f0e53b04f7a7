/*
 * Stand-in for miuyongjun.utillibrary.LogUtils of the app maker's own utility library: log lines
 * through android.util.Log, under the tag "LogUtils" unless one is given.
 */
package miuyongjun.utillibrary;

import android.util.Log;

public class LogUtils {

    private static final String TAG = "LogUtils";

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
