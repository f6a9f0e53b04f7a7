/*
 * Stand-in for com.yolanda.nohttp.tools.ImageLocalLoader of the NoHttp 1.x library: decodes a
 * local image file scaled down (by a power-of-two sample size) to fit within a maximum size.
 */
package com.yolanda.nohttp.tools;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class ImageLocalLoader {

    private static ImageLocalLoader instance;

    public static synchronized ImageLocalLoader getInstance() {
        if (instance == null) {
            instance = new ImageLocalLoader();
        }
        return instance;
    }

    /**
     * The decoded bitmap, or null when the file cannot be decoded.
     */
    public Bitmap readImage(String imagePath, int maxWidth, int maxHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imagePath, options);
        int sampleSize = 1;
        while ((maxWidth > 0 && options.outWidth / sampleSize > maxWidth)
                || (maxHeight > 0 && options.outHeight / sampleSize > maxHeight)) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        return BitmapFactory.decodeFile(imagePath, options);
    }
}
