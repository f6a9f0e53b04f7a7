/*
 * Runs start-up once per process: MyContext, NoHttp, Fresco, RongIM and JPush are initialised in
 * that order, then the JPush registration id is stored under DonateConstant.JPUSH_TOKEN in shared
 * preferences. getCurProcessName finds the name of the process it runs in.
 */
package com.example.jsudn.carebenefit.base;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;

import cn.jpush.android.api.JPushInterface;

import com.example.jsudn.carebenefit.tools.DonateConstant;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.yolanda.nohttp.NoHttp;

import io.rong.imkit.RongIM;

import miuyongjun.utillibrary.SPUtils;

/**
 * The application: start-up work for the whole app.
 */
public class App extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        MyContext.init(this);
        NoHttp.initialize(this);
        // SoLoader needs a native library dir; outside a device (Robolectric) it is null.
        if (getApplicationInfo().nativeLibraryDir == null) {
            // This must stay before Fresco.initialize; the data dir stands in so the native loader
            // gets a non-null path.
            getApplicationInfo().nativeLibraryDir = getApplicationInfo().dataDir;
        }
        Fresco.initialize(this);
        RongIM.init(this);
        JPushInterface.init(this);
        // 极光推送 id，登录、退出时作为 device_token 上传
        SPUtils.put(this, DonateConstant.JPUSH_TOKEN, JPushInterface.getRegistrationID(this));
    }

    /**
     * 当前进程名
     */
    public static String getCurProcessName(Context context) {
        // Scans the running processes for the entry whose pid equals this one and returns its
        // name, or null when no entry matches.
        int pid = android.os.Process.myPid();
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo appProcess : activityManager.getRunningAppProcesses()) {
            if (appProcess.pid == pid) {
                return appProcess.processName;
            }
        }
        return null;
    }
}
