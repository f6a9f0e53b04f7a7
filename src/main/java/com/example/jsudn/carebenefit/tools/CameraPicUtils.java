/*
 * Helpers for getting media into the app. Picked or captured photos are written under generated
 * names in the cache directory and handed to UCrop for cropping. Album picks are compressed and
 * merged into an adapter list that keeps an add-button entry last. Videos are recorded or chosen,
 * and thumbnails and durations are read from them. The numbered request codes tie each launched
 * flow to the caller's onActivityResult or permission callback, so the caller must route results
 * back by code.
 */
package com.example.jsudn.carebenefit.tools;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.example.jsudn.carebenefit.adapter.publish.AlbumAdapter;
import com.example.jsudn.carebenefit.bean.publish.ImageItem;
import com.yalantis.ucrop.UCrop;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RationaleListener;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.concurrent.TimeUnit;

import miuyongjun.utillibrary.DateUtils;
import miuyongjun.utillibrary.ImageUtils;
import miuyongjun.utillibrary.LogUtils;

/**
 * 获取照相图片
 */
public class CameraPicUtils {
    /**
     * Codes 11 to 15 are distinct, so one onActivityResult can tell the flows apart;
     * REQUEST_CODE_CAMERA is also the code handed to AndPermission.
     */
    public static final int REQUEST_SELECT_PICTURE = 11;//选择pic

    public static final int REQUEST_TAKE_CAMERA = 12;//拍照

    public static final int REQUEST_CODE_CAMERA = 13;//权限检查

    public static final int REQUEST_CODE_VIDEO = 14;//拍摄视频

    public static final int REQUEST_CODE_CHOOSE_VIDEO = 15;//选择视频



    /**
     * 选择图片
     *
     * @param intent
     */
    public static void selectPicForResult(Activity mContext, Intent intent) {
        if (intent != null) {
            Uri uri = intent.getData();
            // A name is a 17-digit timestamp plus ten random digits plus ".jpg", 31 characters in
            // all, so two picks in the same millisecond differ unless their random parts match.
            String imgName = DateUtils.getNowDateTime("yyyyMMddHHmmssSSS") + getRandomNumber() + ".jpg";
            if (uri != null) {
                // The picked image is cropped by UCrop into the cache directory with output capped
                // at 1024 by 1024 pixels; the crop result returns to mContext's onActivityResult.
                UCrop.of(uri, Uri.fromFile(new File(mContext.getCacheDir(), imgName))).withMaxResultSize(1024, 1024).start(mContext);
            } else {
                ToastUtils.show(mContext, "无法选择图片,请检查权限");
            }
        }
    }

    /**
     * 拍照
     *
     * @param intent
     */
    public static void takeCameraForResult(Activity mContext, Intent intent) {
        if (intent != null) {
            // The captured image is read as a Bitmap from the "data" extra; a null intent or null
            // bitmap makes the method do nothing.
            Bitmap bitmap = intent.getParcelableExtra("data");
            if (bitmap != null) {
                String imgName = DateUtils.getNowDateTime("yyyyMMddHHmmssSSS") + getRandomNumber() + ".jpg";

                //将bitmap保存在缓存目录
                File path = new File(mContext.getCacheDir(), imgName);
                // The bitmap is written to disk first because UCrop is started from a file Uri,
                // not from a Bitmap.
                ImageUtils.saveBitmapToFile(bitmap, path);
                //图片裁剪
                UCrop.of(Uri.fromFile(path), Uri.fromFile(new File(mContext.getCacheDir(), imgName))).withMaxResultSize(1024, 1024).start(mContext);
            }
        }

    }

    /**
     * @param mContext
     */
    public static void requestCameraPermission(Activity mContext, callBack call) {
        // If CAMERA is already granted the callback runs at once. Otherwise the callback is not
        // run here: READ_PHONE_STATE and CAMERA are requested under REQUEST_CODE_CAMERA, and the
        // caller must handle that result.
        if (AndPermission.hasPermission(mContext, Manifest.permission.CAMERA)) {
            call.call();
        } else {
            AndPermission.with(mContext)
                    .requestCode(REQUEST_CODE_CAMERA)
                    .permission(Manifest.permission.READ_PHONE_STATE, Manifest.permission.CAMERA)
                    .rationale(new RationaleListener() {
                        @Override
                        public void showRequestPermissionRationale(int requestCode, Rationale rationale) {
                            AndPermission.rationaleDialog(mContext, rationale).show();
                        }
                    })
                    .send();
        }
    }

    /**
     * select multiPic
     *
     * @param photoLists
     * @param imageItems
     * @param result
     * @param mContext
     */
    public static void multiPic(List<String> photoLists, List<ImageItem> imageItems, Intent result, AlbumAdapter albumAdapter, Context mContext) {
        //清空数据源
        imageItems.remove(imageItems.size() - 1);

        // photoLists keeps the earlier picks, as the grid does; the last entry of imageItems is
        // gone, which must be the add button appended by a previous call, and an empty imageItems
        // list would throw IndexOutOfBoundsException.
        List<String> mPhotoLists = Album.parseResult(result);

        //select pic composing less than 1M

        for (int i = 0; i < mPhotoLists.size(); i++) {
            // Each chosen path is passed with a limit of 1024 * 1024 = 1,048,576 bytes, and the
            // returned path is kept, so photoLists holds the processed paths in selection order.
            photoLists.add(ImageUtil.compressJudgeImageSize(mContext, mPhotoLists.get(i), (long) (1024 * 1024)));
        }



        for (int i = photoLists.size() - mPhotoLists.size(); i < photoLists.size(); i++) {
            // Only the new picks are added. Photo entries use type 1, while getAddItem builds the
            // type 2 entry that is appended
            // after them, so the add button stays last for the next call to remove.
            ImageItem imageItem = new ImageItem(1);
            imageItem.setUrl(photoLists.get(i));
            imageItems.add(imageItem);
        }

        //将添加按钮加入list
        imageItems.add(getAddItem());

        // The adapter receives the same list object that was edited in place.
        albumAdapter.notifyData(imageItems);
    }

    /**
     * 回调接口
     */
    public interface callBack {
        void call();
    }

    /**
     * get imageItem
     *
     * @return ImageItem
     */
    private static ImageItem getAddItem() {

        return new ImageItem(2);
    }


    public static void recordVideo(Activity activity) {

        Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);

        Uri uri = null;
        try {
            File file = createMediaFile();
            // Without a file for the recording nothing is started.
            if (file == null) {
                ToastUtils.show(activity, "无法录制视频,请检查存储");
                return;
            }
            uri = Uri.fromFile(file);
        } catch (IOException e) {
            e.printStackTrace();
        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        // Quality 1 asks the capture app for high quality; the recorded file is meant for the Uri
        // built by createMediaFile, and the result returns under REQUEST_CODE_VIDEO.
        intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
        activity.startActivityForResult(intent, REQUEST_CODE_VIDEO);
    }

    public static void chooseVideo(Activity activity) {
        Intent intent = new Intent();
        // Any video MIME type is accepted through ACTION_GET_CONTENT, and the chosen item comes
        // back under REQUEST_CODE_CHOOSE_VIDEO.
        intent.setType("video/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        activity.startActivityForResult(intent, REQUEST_CODE_CHOOSE_VIDEO);
    }

    public static Bitmap getVideoThumbnail(String videoPath) {
        Bitmap bitmap = null;
        try {
            // MINI_KIND asks for the smaller thumbnail size; any exception is logged and null is
            // returned, so callers must handle a null Bitmap.
            bitmap = ThumbnailUtils.createVideoThumbnail(videoPath, MediaStore.Images.Thumbnails.MINI_KIND);
        } catch (Exception e) {
            LogUtils.d("Error:" + e.getMessage());
        }
        return bitmap;
    }


    private static File createMediaFile() throws IOException {
        // Null is returned when external storage is unavailable or the "Donate" folder under the
        // public Movies directory cannot be created.
        if (!FileUtil.sdCardIsAvailable()) {
            return null;
        }
        File mediaStorageDir = new File(Environment
                .getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES), "Donate");
        // Create the storage directory if it does not exist
        if (!mediaStorageDir.exists()) {
            if (!mediaStorageDir.mkdirs()) {
                return null;
            }
        }

        String timeStamp =
                DateUtils.getNowDateTime("yyyyMMddHHmmssSSS") + getRandomNumber();
        // The result looks like "VID_" followed by 27 digits and ".mp4", using the same
        // timestamp-plus-random scheme as the photo names.
        String mediaFileName = "VID_" + timeStamp;
        return new File(mediaStorageDir + File.separator +
                mediaFileName + ".mp4");
    }

    public static long getVideoDuration(Context mContext, String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        retriever.setDataSource(mContext, Uri.fromFile(new File(path)));
        // The duration comes back as a string of milliseconds; if the file has no duration,
        // parseLong receives null and throws NumberFormatException to the caller.
        String time = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
        try {
            retriever.release();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return Long.parseLong(time);

    }

    public static boolean isThanMinutes(Context mContext, String path) {
        long timeInMillie = getVideoDuration(mContext, path);
        // A 90,000 ms video gives 90000 > 60000, which is true; a clip of exactly 60,000 ms gives
        // false, because the check is strictly greater.
        long oneMinutes = TimeUnit.MINUTES.toMillis(1);
        return timeInMillie > oneMinutes;
    }
    /**
     * 设置生成文件的随机数
     *
     * @return 十位随机数字组成的字符串
     */
    private static String getRandomNumber() {
        int[] insert = new int[10];//数组的长度，即代表位数
        String randomNumber = "";
        for (int i = 0; i < insert.length; i++)// 循环数组长度
        { // 随机表
            // Math.random() is in [0, 1), so 10 times it truncates to a single digit from 0 to 9,
            // and ten of these make a ten-character string.
            insert[i] = (int) (10 * (Math.random()));
            randomNumber += insert[i];
        }
        return randomNumber;
    }
}
