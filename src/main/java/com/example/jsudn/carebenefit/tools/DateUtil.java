/*
 * Formats the current moment with a caller-given SimpleDateFormat pattern.
 */
package com.example.jsudn.carebenefit.tools;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日期工具
 */
public class DateUtil {

    /**
     * 按格式返回当前时间，如 "yyyyMMdd_HHmmssSSS"
     */
    public static String getNowDateTime(String pattern) {
        // A new formatter on each call means no instance is shared between threads. The default
        // locale decides any month or day names the pattern prints.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date());
    }
}
