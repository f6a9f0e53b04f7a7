/*
 * Shows a short toast and silently ignores any NullPointerException raised while building or
 * showing it.
 */
package com.example.jsudn.carebenefit.tools;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {
    public static void show(Context context , String showStr){
        try {
            Toast.makeText(context,showStr, Toast.LENGTH_SHORT).show();
        } catch (NullPointerException e) {
        }
    }
}
