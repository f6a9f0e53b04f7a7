/*
 * Computes the app's directory tree once and exposes each path as a public field of a lazily
 * created singleton. The constructor builds every path from FileUtil.getRootPath and creates most
 * folders with FileUtil.initDirctory. Each child path is built from its parent's string, so
 * parents must be assigned first.
 */
package com.example.jsudn.carebenefit.config;

import android.content.SharedPreferences;
import android.os.Environment;

import com.example.jsudn.carebenefit.tools.FileUtil;

import java.io.File;

public class AppConfig {
    /**
     * 是否是测试模式
     */
    public static final boolean DEBUG = false;


    /**
     * 本地文件相关
     */
    public String PATH_APP_ROOT;
    public String PATH_APP_CACHE;
    public String PATH_APP_CACHE_IMAGE;
    public String PATH_APP_CACHE_WEB;//webview临时文件
    public String PATH_APP_CACHE_WEB_DATABASE;//webview临时文件
    public String PATH_APP_DOWNLOAD;//下载存放目录
    public String PATH_APP_ICON_DOWNLOAD;//图标下载存放目录
    public String PATH_COMPANY_ROOT;//公司文件目录
    public String PATH_HTML_DOWNLOAD;//HTML下载存放目录
    public String WEL_IMAGE_PATH;//开机画面文件
    private SharedPreferences mPreferences;


    private static AppConfig appConfig;

    private AppConfig() {
        initFileSystem();
    }

    /**
     * The instance is created on the first call only, and that is also when the directories are
     * created; later calls return the same object.
     */
    public static AppConfig getInstance() {
        if (appConfig == null) {
            appConfig = new AppConfig();
        }
        return appConfig;
    }


    /**
     * 创建系统文件目录
     */
    private void initFileSystem() {
        //公司文件目录
        PATH_COMPANY_ROOT = FileUtil.getRootPath() + File.separator + "donate";
        // Every later path except the icon path is derived from this one, so changing this name
        // moves that whole tree.
        FileUtil.initDirctory(PATH_COMPANY_ROOT);
        //APP的文件目录
        PATH_APP_ROOT = PATH_COMPANY_ROOT + File.separator + "unity";
        FileUtil.initDirctory(PATH_APP_ROOT);

        //缓存目录
        PATH_APP_CACHE = PATH_APP_ROOT + File.separator + "Cache";
        FileUtil.initDirctory(PATH_APP_CACHE);

        //图片缓存目录
        PATH_APP_CACHE_IMAGE = PATH_APP_CACHE + File.separator + "Image";
        FileUtil.initDirctory(PATH_APP_CACHE_IMAGE);

        //WebView缓存目录
        PATH_APP_CACHE_WEB = PATH_APP_CACHE + File.separator + "Web";
        FileUtil.initDirctory(PATH_APP_CACHE_WEB);

        //WebDatabase缓存目录
        PATH_APP_CACHE_WEB_DATABASE = PATH_APP_CACHE_WEB + "Database";
        // No separator is added here, so the result is Cache/WebDatabase, a sibling of Cache/Web
        // rather than a folder inside it.
        FileUtil.initDirctory(PATH_APP_CACHE_WEB_DATABASE);

        //下载目录
        PATH_APP_DOWNLOAD = PATH_APP_ROOT + File.separator + "Download";

        //Icon图标下载目录
        PATH_APP_ICON_DOWNLOAD = Environment.getExternalStorageDirectory() + File.separator + "IconDownload";

        //HTML下载目录
        PATH_HTML_DOWNLOAD = PATH_APP_ROOT + File.separator + "HTML";

        // Only the download folder is created in this group; the icon path sits directly under
        // external storage, and neither it nor the HTML path is created here.
        FileUtil.initDirctory(PATH_APP_DOWNLOAD);
        //开机画面文件路径
        WEL_IMAGE_PATH = PATH_APP_DOWNLOAD + File.separator + "donate_wel.jpg";
    }

}
