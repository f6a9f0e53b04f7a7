/*
 * Stand-in for com.yanzhenjie.permission.AndPermission (AndPermission 1.0.x API) of the
 * AndPermission runtime-permission library, on the platform's runtime permissions through the
 * support library: checks, requests (with a rationale when the user denied before), and hands the
 * result to the activity's method annotated @PermissionYes(requestCode) when all were granted, else
 * to its @PermissionNo(requestCode) method, with the granted or denied permissions (List<String>)
 * if the method takes them. Dialogs are built in code.
 */
package com.yanzhenjie.permission;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class AndPermission {

    public static boolean hasPermission(Context context, String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static Request with(Activity activity) {
        return new Request(activity);
    }

    public static class Request implements Rationale {
        private final Activity activity;
        private int requestCode;
        private String[] permissions;
        private RationaleListener rationaleListener;

        Request(Activity activity) {
            this.activity = activity;
        }

        public Request requestCode(int requestCode) {
            this.requestCode = requestCode;
            return this;
        }

        public Request permission(String... permissions) {
            this.permissions = permissions;
            return this;
        }

        public Request rationale(RationaleListener rationaleListener) {
            this.rationaleListener = rationaleListener;
            return this;
        }

        /**
         * All granted already: the @PermissionYes method is called at once. Else the rationale
         * listener is asked first when the user denied one of them before, and the permissions are
         * requested; the activity passes the answer to onRequestPermissionsResult.
         */
        public void send() {
            if (hasPermission(activity, permissions)) {
                onRequestPermissionsResult(activity, requestCode, permissions, currentResults());
                return;
            }
            if (rationaleListener != null) {
                for (String permission : permissions) {
                    if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                        rationaleListener.showRequestPermissionRationale(requestCode, this);
                        return;
                    }
                }
            }
            resume();
        }

        @Override
        public void resume() {
            ActivityCompat.requestPermissions(activity, permissions, requestCode);
        }

        @Override
        public void cancel() {
            onRequestPermissionsResult(activity, requestCode, permissions, currentResults());
        }

        private int[] currentResults() {
            int[] results = new int[permissions.length];
            for (int i = 0; i < permissions.length; i++) {
                results[i] = ContextCompat.checkSelfPermission(activity, permissions[i]);
            }
            return results;
        }
    }

    public static void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                granted.add(permissions[i]);
            } else {
                denied.add(permissions[i]);
            }
        }
        // An interrupted request comes back with no results: nothing was granted.
        if (grantResults.length > 0 && denied.isEmpty()) {
            callAnnotated(activity, true, requestCode, granted);
        } else {
            callAnnotated(activity, false, requestCode, denied);
        }
    }

    private static void callAnnotated(Activity activity, boolean yes, int requestCode, List<String> permissions) {
        for (Method method : activity.getClass().getDeclaredMethods()) {
            PermissionYes permissionYes = method.getAnnotation(PermissionYes.class);
            PermissionNo permissionNo = method.getAnnotation(PermissionNo.class);
            if (yes ? permissionYes != null && permissionYes.value() == requestCode
                    : permissionNo != null && permissionNo.value() == requestCode) {
                method.setAccessible(true);
                try {
                    if (method.getParameterTypes().length == 0) {
                        method.invoke(activity);
                    } else {
                        method.invoke(activity, permissions);
                    }
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                } catch (InvocationTargetException e) {
                    throw new RuntimeException(e.getCause());
                }
                return;
            }
        }
    }

    /**
     * Tells why the permissions are needed; 授权 resumes the request, 取消 cancels it.
     */
    public static AlertDialog rationaleDialog(Context context, final Rationale rationale) {
        return new AlertDialog.Builder(context)
                .setCancelable(false)
                .setTitle("权限申请")
                .setMessage("此功能需要您授予相应的权限，否则无法正常使用。")
                .setPositiveButton("授权", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        rationale.resume();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        rationale.cancel();
                    }
                })
                .create();
    }

    /**
     * True when one of the denied permissions was denied for good ("don't ask again"): the system
     * would no longer ask the user.
     */
    public static boolean hasAlwaysDeniedPermission(Activity activity, List<String> deniedPermissions) {
        for (String permission : deniedPermissions) {
            if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Offers the app's settings page (opened for result with requestCode) to grant the permissions
     * there.
     */
    public static AlertDialog defaultSettingDialog(final Activity activity, final int requestCode) {
        return new AlertDialog.Builder(activity)
                .setCancelable(false)
                .setTitle("权限申请")
                .setMessage("您已拒绝且不再询问所需的权限，请到设置中为本应用开启权限。")
                .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.fromParts("package", activity.getPackageName(), null));
                        activity.startActivityForResult(intent, requestCode);
                    }
                })
                .setNegativeButton("取消", null)
                .create();
    }
}
