/*
 * Small static helpers for the external storage state, its root path, creating a directory and
 * reading a file's size.
 */
package com.example.jsudn.carebenefit.tools;

import android.os.Environment;

import java.io.File;

/**
 * 文件相关工具
 */
public class FileUtil {

    /**
     * SD卡是否可用
     */
    public static boolean sdCardIsAvailable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /**
     * 文件系统根目录（SD卡根目录）
     */
    public static String getRootPath() {
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }

    /**
     * 目录不存在时创建
     */
    public static void initDirctory(String path) {
        File file = new File(path);
        if (!file.exists()) {
            // mkdirs also creates any missing parent directories along the path.
            file.mkdirs();
        }
    }

    /**
     * 文件的大小，单位字节
     */
    public static long getFileAllSize(String path) {
        // File.length returns 0 for a file that does not exist, so 0 can mean either a missing
        // file or an empty one.
        return new File(path).length();
    }
}
