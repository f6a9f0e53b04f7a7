/*
 * Static wrappers over Picasso for server images, local files and resources, plus a helper that
 * sets a view's width and height.
 */
package com.example.jsudn.carebenefit.tools;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

import java.io.File;

/**
 * 图片加载（Picasso）。服务器相对路径前加图片域名，完整 url（http/https）原样加载；
 * 路径为 null 或 "" 时不加载（并清掉旧图）。
 */
public class PicassoUtil {

    public static void loadImage(Context context, String url, ImageView imageView) {
        // Picasso receives null for an empty path, so a recycled view does not keep its previous
        // image.
        Picasso.with(context).load(TextUtils.isEmpty(url) ? null : getUrl(url)).into(imageView);
    }

    public static void loadImageWithUrl(Context context, String url, ImageView imageView) {
        // Behaves exactly like loadImage, including the domain prefix for relative paths.
        loadImage(context, url, imageView);
    }

    /**
     * 加载本地图片
     */
    public static void loadLocalImage(Context context, String path, ImageView imageView) {
        // The ternary's type is File, so the File overload of load is chosen even when the value
        // is null.
        Picasso.with(context).load(TextUtils.isEmpty(path) ? null : new File(path)).into(imageView);
    }

    public static void loadRes(ImageView imageView, int resId) {
        Picasso.with(imageView.getContext()).load(resId).into(imageView);
    }

    /**
     * 设置控件宽高
     */
    public static void requestLayout(View view, int width, int height) {
        // The view must already have layout params, because they are changed in place here.
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.width = width;
        params.height = height;
        // Setting the params again makes the view lay itself out with the new size.
        view.setLayoutParams(params);
    }

    private static String getUrl(String url) {
        if (url.startsWith("http://") || url.startsWith("https://")) {
            return url;
        }
        // Plain concatenation, so any slash between the domain and the path must already be in one
        // of the two strings.
        return DonateConstant.DONATE_IMAGE_DOMAIN + url;
    }
}
