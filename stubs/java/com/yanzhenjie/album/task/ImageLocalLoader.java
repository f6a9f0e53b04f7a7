/*
 * Stand-in for com.yanzhenjie.album.task.ImageLocalLoader of the Album image picker library: shows
 * a local image file in an ImageView, decoded down-sampled to about the view's size on a worker
 * thread and set on the main thread (unless the view has been given another path meanwhile).
 */
package com.yanzhenjie.album.task;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ImageLocalLoader {
    private static final ImageLocalLoader sInstance = new ImageLocalLoader();

    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public static ImageLocalLoader getInstance() {
        return sInstance;
    }

    public void loadImage(final ImageView imageView, final String path) {
        imageView.setTag(path);
        imageView.setImageDrawable(null);
        // Before layout the view has no size yet: a third of the screen width, as in a grid.
        final int size = imageView.getWidth() > 0 ? imageView.getWidth()
                : imageView.getResources().getDisplayMetrics().widthPixels / 3;
        executor.execute(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap = decode(path, size);
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (path.equals(imageView.getTag())) {
                            imageView.setImageBitmap(bitmap);
                        }
                    }
                });
            }
        });
    }

    private static Bitmap decode(String path, int size) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = 1;
        while (options.outWidth / (options.inSampleSize * 2) >= size
                && options.outHeight / (options.inSampleSize * 2) >= size) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }
}
