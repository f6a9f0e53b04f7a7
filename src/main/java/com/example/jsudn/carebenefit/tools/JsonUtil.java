/*
 * Parses JSON with fastjson, and stores objects as JSON strings in the private SPUtils
 * preferences. putEntity writes a value under a key, and getEntityList reads a stored array back
 * under the same key.
 */
package com.example.jsudn.carebenefit.tools;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;

import java.util.ArrayList;
import java.util.List;

/**
 * json 解析与本地保存（fastjson，保存在 "SPUtils" 偏好文件中）
 */
public class JsonUtil {

    /**
     * 解析 json，"" 或格式错误时返回 null
     */
    public static <T> T parseJson(String json, Class<T> clazz) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            // Only fastjson's JSONException is caught and turned into null.
            return JSON.parseObject(json, clazz);
        } catch (JSONException e) {
            return null;
        }
    }

    /**
     * 把对象转成 json 保存到本地
     */
    public static void putEntity(Context context, String key, Object object) {
        SharedPreferences sp = context.getSharedPreferences("SPUtils", Context.MODE_PRIVATE);
        // apply writes to disk in the background. Later reads in this process see the value at
        // once.
        sp.edit().putString(key, JSON.toJSONString(object)).apply();
    }

    /**
     * 读取 putEntity 保存的列表，没有保存或格式错误时返回空列表
     */
    public static <T> List<T> getEntityList(Context context, String key, Class<T> clazz) {
        SharedPreferences sp = context.getSharedPreferences("SPUtils", Context.MODE_PRIVATE);
        // A missing key gives "", which skips parsing and ends in the empty list.
        String json = sp.getString(key, "");
        List<T> list = null;
        if (!TextUtils.isEmpty(json)) {
            try {
                list = JSON.parseArray(json, clazz);
            } catch (JSONException e) {
                list = null;
            }
        }
        // The result is never null: a missing key, a blank value or a parse failure each give a
        // new empty ArrayList.
        return list == null ? new ArrayList<T>() : list;
    }
}
