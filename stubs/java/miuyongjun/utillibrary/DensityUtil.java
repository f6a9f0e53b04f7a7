/*
 * Stand-in for miuyongjun.utillibrary.DensityUtil of the app maker's own utility library: dp to
 * pixels and the screen size in pixels.
 */
package miuyongjun.utillibrary;

import android.content.Context;

public class DensityUtil {

    public static int dip2px(Context context, float dpValue) {
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenW(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenH(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
