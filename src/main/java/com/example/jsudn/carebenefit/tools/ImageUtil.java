/*
 * Static helpers that decode images from files, resources and drawables. Memory is bounded either
 * by the ImageLocalLoader reader or by a two-pass BitmapFactory decode that reads only the bounds
 * first and then picks inSampleSize. Two write paths build on these decoders: clipImage1to1
 * center-crops to a square and saves through saveBitmapToSd, and each compressJudgeImageSize
 * method re-encodes a file at or above a size threshold through its matching compressBitmap2Path
 * method. Those three callers name each new file after the current time, to the millisecond, in
 * AppConfig's cache image directory, and fall back to the input path when nothing new was written.
 * readPictureDegree maps the EXIF orientation tag to a rotation in degrees.
 */
package com.example.jsudn.carebenefit.tools;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;
import android.text.TextUtils;

import com.example.jsudn.carebenefit.config.AppConfig;
import com.yolanda.nohttp.tools.ImageLocalLoader;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import miuyongjun.utillibrary.DensityUtil;

public class ImageUtil {

    /**
     * 指定最终输出的宽高
     *
     * @param filePath
     * @param needWidth
     * @param needHeight
     * @return
     */
    public static String clipImage1to1(String filePath,int needWidth,int needHeight) throws IOException {
        // resPath starts as the input path, so a null decode or an already square image returns
        // filePath unchanged.
        String resPath = filePath;
        Bitmap sourceBitmap = ImageLocalLoader.getInstance().readImage(filePath, needWidth, needHeight); // 原图
        if (sourceBitmap != null) {
            int srcW = sourceBitmap.getWidth();
            int srcH = sourceBitmap.getHeight();
            // Center crop: the side is the shorter edge and the offset is half the surplus on the
            // longer axis; for 400x300, newSize is 300, retX is (400-300)/2 = 50 and retY stays 0.
            int newSize = srcW; // 裁一个正方形

            int retX = 0;
            int retY = 0;
            if (srcW > srcH) {
                newSize = srcH; // 裁一个正方形
            }

            if (srcW > srcH) {
                retX = (srcW - srcH) / 2;
            }

            if (srcH > srcW) {
                retY = (srcH - srcW) / 2;
            }
            // 不等比才裁
            if (srcW != srcH || retX != 0 || retY != 0) {
                // With a null matrix and filter false, createBitmap takes the retX,retY,newSize
                // window as it is; the source is recycled only once this new bitmap exists.
                Bitmap result = Bitmap.createBitmap(sourceBitmap, retX, retY, newSize, newSize, null, false);  //1:1
                sourceBitmap.recycle();
                resPath = AppConfig.getInstance().PATH_APP_CACHE_IMAGE + File.separator + DateUtil.getNowDateTime("yyyyMMdd_HHmmssSSS") + ".jpg";
                // A failed write returns the input path, as when no crop happened.
                if (!saveBitmapToSd(result, resPath)) {
                    resPath = filePath;
                }
                // The cropped bitmap is recycled whether or not the save succeeded, so only the
                // file outlives this call.
                result.recycle();
            }
        }

        return resPath;
    }

    /**
     * 判断图片大小，如果不小于指定大小，则压缩
     *
     * @param context
     * @param filePath
     * @param compressSize
     * @return
     */
    public static String compressJudgeImageSize(Context context, String filePath, long compressSize) {
        // The threshold is compared in whatever unit FileUtil.getFileAllSize returns; a file of
        // exactly compressSize is compressed too.
        double size_all = FileUtil.getFileAllSize(filePath);
        if (size_all >= compressSize) {
            // The .png name matches the PNG encoding that compressBitmap2Path writes.
            String compreePath = AppConfig.getInstance().PATH_APP_CACHE_IMAGE + File.separator + DateUtil.getNowDateTime("yyyyMMdd_HHmmssSSS") + ".png";
            // A file that cannot be compressed is kept as it is.
            if (compressBitmap2Path(context, filePath, compreePath)) {
                filePath = compreePath;
            }
        }

        return filePath;
    }


    /**
     * Decodes bounded by screen width on both axes, then writes PNG; the quality value 50 has no
     * effect on PNG output, which is lossless. Returns whether the file was written.
     */
    public static boolean compressBitmap2Path(Context context, String srcPath, String destPath) {
        Bitmap bitmap_compress = null;
        FileOutputStream fos = null;
        try {
            // readImage is given the screen width for both limits, so a tall image is bounded on
            // height by the width value.
            bitmap_compress = ImageLocalLoader.getInstance().readImage(srcPath, DensityUtil.getScreenW(context), DensityUtil.getScreenW(context));
            fos = new FileOutputStream(destPath);
            boolean written = bitmap_compress.compress(Bitmap.CompressFormat.PNG, 50, fos);
            fos.close();
            return written;
        } catch(Exception e) {
            // Any failure lands here, including a null bitmap from readImage that makes compress
            // throw NullPointerException; the stream is closed, the bitmap recycled and false
            // returned.
            if (fos != null) {
                try {
                    fos.flush();
                    fos.close();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            }
            if (bitmap_compress != null) {
                bitmap_compress.recycle();
            }
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 保存图片
     *
     * @param bitmap
     * @param filePath
     */
    public static boolean saveBitmapToSd(Bitmap bitmap, String filePath) {
        // isSuccess is set only after compress returns, so any Throwable, including
        // OutOfMemoryError, leaves it false.
        boolean isSuccess = false;
        FileOutputStream out = null;
        try {
            File file = new File(filePath);
            // An existing file is deleted and recreated empty so the stream starts at zero length;
            // a directory at the path goes through the same delete.
            if (file.exists() || file.isDirectory()) {
                file.delete();
            }
            file.createNewFile();
            out = new FileOutputStream(file);

            // PNG is lossless, so the quality argument 0 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 0, out);
            isSuccess = true;
        } catch (Throwable e) {
        } finally {
            try {
                // Flush and close run in finally so the stream is released on both paths; a close
                // error is ignored and does not change the result.
                if (out != null) {
                    out.flush();
                    out.close();
                }
            } catch (IOException e) {
            }
        }
        return isSuccess;
    }

    /**
     * 从sd卡获取图片
     *
     * @param photoPath
     */
    public static Bitmap getBitmapFromSdCard(String photoPath, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass fills only outWidth and outHeight without allocating pixels; the second
        // pass decodes for real with the computed inSampleSize.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(photoPath, options);
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);

        options.inJustDecodeBounds = false;
        Bitmap bm = BitmapFactory.decodeFile(photoPath, options);
        return bm;
    }

    /**
     * 计算图片缩放的比例
     *
     * @param options
     * @param reqWidth
     * @param reqHeight
     * @return
     */
    private static int calculateInSampleSize(BitmapFactory.Options options,int reqWidth, int reqHeight) {
        final int height = options.outHeight;
        final int width = options.outWidth;
        // An image no larger than the request on both axes keeps a factor of 1.
        int inSampleSize = 1;

        // Example: a 4000x3000 image with a 1000x1000 request gives heightRatio 3 and widthRatio
        // 4; the smaller, 3, is kept, and BitmapFactory rounds it down to the power of two 2.
        if (height > reqHeight || width > reqWidth) {

            final int heightRatio = Math.round((float) height / (float)reqHeight);
            final int widthRatio = Math.round((float) width / (float)reqWidth);

            inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
        }
        return inSampleSize;
    }
    /**
     * 读取保存在raw中的图片并指定需要高度生成bitmap
     * @param res
     * @param resId
     * @param height
     * @return
     */
    public static Bitmap getBitmapFromRes(Resources res, int resId, int height){
        Bitmap bitmap = null;
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeResource(res, resId, options);

            // An outHeight of 0 means the bounds pass found no image, so null is returned before
            // any division.
            if (options.outHeight == 0) {
                return null;
            }

            options.inJustDecodeBounds = false;
            // Integer division: a 1000-pixel-high resource with height 300 gives 3; a height above
            // outHeight gives 0, which BitmapFactory treats as 1; height must not be 0, since the
            // ArithmeticException is not caught.
            options.inSampleSize = options.outHeight / height;

            options.inJustDecodeBounds = false;
            // The pixels come from the raw stream of the same resource id, not from
            // decodeResource.
            bitmap = BitmapFactory.decodeStream(res.openRawResource(resId),
                    null, options);

        } catch (OutOfMemoryError e) {
            // On OutOfMemoryError a collection is requested and null is returned.
            System.gc();
        }
        return bitmap;
    }
    
    /**
     * 从SD卡上读取图片（会按照高度进行自适应缩放）
     *
     * @param photoPath
     * @param height
     * @return
     */
    public static Bitmap getBitmpFromSDCard(String photoPath, int height) {
        Bitmap bitmap = null;
        try {
            BitmapFactory.Options o = new BitmapFactory.Options();
            o.inJustDecodeBounds = true;
            // Two streams are opened because the bounds pass consumes the first one.
            FileInputStream fis = new FileInputStream(photoPath);
            BitmapFactory.decodeStream(fis, null, o);
            fis.close();

            // Same integer-division factor as getBitmapFromRes: an image 2400 pixels high with
            // height 800 gives 3.
            int scale = o.outHeight / height;

            BitmapFactory.Options o2 = new BitmapFactory.Options();
            o2.inSampleSize = scale;
            FileInputStream fis2 = new FileInputStream(photoPath);
            bitmap = BitmapFactory.decodeStream(fis2, null, o2);
            fis2.close();
        } catch (IOException e) {
        } catch (OutOfMemoryError e) {
            // An IOException and an OutOfMemoryError both end with null returned.
            System.gc();
        }
        return bitmap;
    }

    /**
     * drawable转bitmap
     *
     * @param drawable
     * @return
     */
    public static Bitmap getDrawable2Bitmap(Drawable drawable) {
        // Works only for BitmapDrawable; any other Drawable subclass throws ClassCastException
        // here.
        BitmapDrawable bd = (BitmapDrawable) drawable;
        Bitmap bm = bd.getBitmap();
        return bm;
    }

    /**
     * 从Sd卡读取drawable文件
     *
     * @param filePath
     * @return
     */
    public static Drawable readDrawableFromSDCard(String filePath) {
        Drawable mDrawable = null;
        try {
            // An OutOfMemoryError while decoding yields null, as does a path createFromPath cannot
            // read.
            mDrawable = (BitmapDrawable) BitmapDrawable.createFromPath(filePath);
        } catch (OutOfMemoryError e) {
            System.gc();
        }
        return mDrawable;
    }

    /**
     * 从res下得到drawable文件
     *
     * @param context
     * @param drawableId
     * @return
     */
    public static Drawable getMetricsDrawableFromRes(Context context, int drawableId) {
        Resources res = context.getResources();
        InputStream is = res.openRawResource(drawableId);
        // Decodes at full size with no sampling; wrapping the bitmap with res gives the drawable
        // the resources' display metrics.
        Bitmap bit = BitmapFactory.decodeStream(is);
        BitmapDrawable bmpDraw = new BitmapDrawable(res, bit);
        return bmpDraw;
    }
    
    
    public static int readPictureDegree(String path) {
		int degree = 0;
		// A null or empty path returns 0 without touching the file.
		if(TextUtils.isEmpty(path)){
			return degree;
		}
		try {
			ExifInterface exifInterface = new ExifInterface(path);
			int orientation = exifInterface.getAttributeInt(
					ExifInterface.TAG_ORIENTATION,
					ExifInterface.ORIENTATION_NORMAL);
			// Only the three rotate values map to degrees; normal, missing and mirrored
			// orientations fall to default and leave 0, as does any exception while reading the
			// file.
			switch (orientation) {
			case ExifInterface.ORIENTATION_ROTATE_90:
				degree = 90;
				break;
			case ExifInterface.ORIENTATION_ROTATE_180:
				degree = 180;
				break;
			case ExifInterface.ORIENTATION_ROTATE_270:
				degree = 270;
				break;
			default:
			}

		} catch (Exception e) {
		}

		return degree;
    }

	/**
	 * 判断图片大小，如果不小于指定大小，则压缩
	 *
	 * @param context
	 * @param imagePath
	 * @param size
	 * @return
	 */
	public static String compressJudgeImageSize_Second(Context context, String imagePath, long size) {
		// Same threshold rule as compressJudgeImageSize; only the delegate encoder differs.
		double size_all = FileUtil.getFileAllSize(imagePath);
		if (size_all >= size) {
			String compreePath = AppConfig.getInstance().PATH_APP_CACHE_IMAGE + File.separator + DateUtil.getNowDateTime("yyyyMMdd_HHmmssSSS") + ".png";
			if (compressBitmap2Path_Second(context, imagePath, compreePath)) {
				imagePath = compreePath;
			}
		}

		return imagePath;
	}

	/**
	 * Decodes bounded by the full screen width and height, then writes JPEG at quality 100.
	 * Returns whether the file was written.
	 */
	public static boolean compressBitmap2Path_Second(Context context, String srcPath, String destPath) {
		Bitmap bitmap_compress = null;
		FileOutputStream fos = null;
		try {
			// The limits are the screen's width and height, so a portrait image keeps more height
			// here than in compressBitmap2Path.
			bitmap_compress = ImageLocalLoader.getInstance().readImage(srcPath, DensityUtil.getScreenW(context), DensityUtil.getScreenH(context));
			fos = new FileOutputStream(destPath);
			boolean written = bitmap_compress.compress(Bitmap.CompressFormat.JPEG, 100, fos);
			fos.close();
			return written;
		} catch (Exception e) {
			// As in compressBitmap2Path, a null decode or a write error ends here and returns
			// false.
			if (fos != null) {
				try {
					fos.flush();
					fos.close();
				} catch (IOException e1) {
					e1.printStackTrace();
				}
			}
			if (bitmap_compress != null) {
				bitmap_compress.recycle();
			}
			e.printStackTrace();
		}
		return false;
	}
}
