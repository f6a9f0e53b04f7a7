/*
 * Runs a pick, crop and return chain. takePicture or selectPicture starts the camera or the
 * gallery, and the caller passes the result to onActivityResult. That sends the picture to a 1:1
 * UCrop crop, and the crop's result comes back through onActivityResult again, which gives the
 * cropped Uri to the listener. The same instance must handle every step, because cameraUri is set
 * in takePicture and read when the camera result arrives.
 */
package com.example.jsudn.carebenefit.tools;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import com.example.jsudn.carebenefit.config.AppConfig;
import com.yalantis.ucrop.UCrop;

import java.io.File;

/**
 * 拍照或从相册选择图片，裁剪后以文件 Uri 回调。
 * 调用者需把请求码 2、3、4 的 onActivityResult 交给本类。
 */
public class PhotoUtils {

    private static final int TAKE_PICTURE = 2;//拍照

    private static final int SELECT_PICTURE = 3;//相册选择

    private static final int CROP_PICTURE = 4;//裁剪

    private OnPhotoResultListener onPhotoResultListener;

    /**
     * 拍照图片保存的位置
     */
    private Uri cameraUri;

    public PhotoUtils(OnPhotoResultListener onPhotoResultListener) {
        this.onPhotoResultListener = onPhotoResultListener;
    }

    /**
     * 拍照
     */
    public void takePicture(Activity activity) {
        // The file name comes from the current time down to the millisecond, so two shots give
        // distinct names unless taken within the same millisecond.
        File file = new File(AppConfig.getInstance().PATH_APP_CACHE_IMAGE, DateUtil.getNowDateTime("yyyyMMdd_HHmmssSSS") + ".jpg");
        cameraUri = Uri.fromFile(file);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
        activity.startActivityForResult(intent, TAKE_PICTURE);
    }

    /**
     * 从相册选择
     */
    public void selectPicture(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        activity.startActivityForResult(intent, SELECT_PICTURE);
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        // A result that is not OK, from any step, calls onPhotoCancel and ends the chain.
        if (resultCode != Activity.RESULT_OK) {
            onPhotoResultListener.onPhotoCancel();
            return;
        }
        // An OK result with any other request code matches no case and does nothing.
        switch (requestCode) {
            case TAKE_PICTURE:
                // The camera saved to cameraUri, so data is not read on this path.
                cropPicture(activity, cameraUri);
                break;
            case SELECT_PICTURE:
                // The gallery returns the chosen image's content Uri in data.
                cropPicture(activity, data.getData());
                break;
            case CROP_PICTURE:
                // UCrop.getOutput takes the cropped file's Uri from the result intent.
                onPhotoResultListener.onPhotoResult(UCrop.getOutput(data));
                break;
        }
    }

    /**
     * 裁剪成正方形，结果保存在缓存目录
     */
    private void cropPicture(Activity activity, Uri uri) {
        File file = new File(activity.getCacheDir(), DateUtil.getNowDateTime("yyyyMMdd_HHmmssSSS") + ".jpg");
        // Crops to a square no larger than 1024 by 1024 pixels, writes it into the activity's
        // cache directory, and reports back under CROP_PICTURE.
        UCrop.of(uri, Uri.fromFile(file)).withAspectRatio(1, 1).withMaxResultSize(1024, 1024).start(activity, CROP_PICTURE);
    }

    /**
     * Gets either the final cropped Uri or a cancel, once per chain.
     */
    public interface OnPhotoResultListener {
        void onPhotoResult(Uri uri);

        void onPhotoCancel();
    }
}
