/*
 * Stand-in for miuyongjun.utillibrary.ToastUtils of the app maker's own utility library: shows a
 * short toast.
 */
package miuyongjun.utillibrary;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {

    public static void show(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
