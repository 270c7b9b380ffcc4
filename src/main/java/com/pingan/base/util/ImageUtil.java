/*
 * Static Android image helpers that read picture dimensions, pick a downsampling factor, re-encode
 * pictures as JPEG until they fit about 300 KB, and either return the result as a Bitmap or write
 * it to external storage. Both cameraAlbumBitmap overloads follow the same path: get width and
 * height from a stream, the fixed camera photo file or a given Bitmap, choose inSampleSize with
 * CompressionRulesImage, compress at falling quality, then decode the bytes or save them to a
 * file. Other helpers save bitmaps with a free-space check, compute power-of-two sample sizes,
 * read EXIF rotation, decode resources with an out-of-memory fallback, and recycle bitmaps. The
 * class holds no mutable state; the int constants are result codes that callers compare against.
 */
package com.pingan.base.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import com.pingan.common.core.log.ZNLog;
import com.pingan.jar.utils.BitmapRecycleUtil;
import com.pingan.jar.utils.FileUtils1;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.SoftReference;

public class ImageUtil {
    /**
     * Result codes: the Param overload of cameraAlbumBitmap reports them in picException, and
     * saveImage returns them directly; saveImage also returns a bare -5 when writing fails.
     */
    public static final int GET_PICTURE_OK = 0;
    public static final int GET_PICTURE_FAILED = -1;
    public static final int NO_SDCARD = -2;
    public static final int PICTURE_OUT_SIZE = -3;
    public static final int PICTURE_COMPRESS_FAILED = -4;
    public static final int OTHER_FAILED = -100;
    /**
     * Same values as the literals 6000 and 500 in the out-of-size checks of both cameraAlbumBitmap
     * overloads.
     */
    public static final int MAX_PICUTRE_DIMENSION = 6000;
    public static final int MINIUM_PICUTRE_DIMENSION = 500;

    /**
     * Returns 1 plus the longer side divided by 1000, or 1 when that side is at most 1000 or the
     * sides are equal. For example, 3000x2000 gives 1 + 3 = 4, and 1500x800 gives 2. A square
     * image always gets 1, because neither strict comparison holds.
     */
    public static int CompressionRulesImage(final int outWidth,
                                            final int outHeight) {
        int inPic = 1;
        if ((outWidth > outHeight) && (outWidth > 1000)) {
            inPic = 1 + outWidth / 1000;
        } else if ((outWidth < outHeight) && (outHeight > 1000)) {
            inPic = 1 + outHeight / 1000;
        }
        return inPic;
    }

    /**
     * Same rule as the two-argument overload, with size as the threshold and divisor: 2400x1000
     * with size 800 gives 1 + 3 = 4. A size of zero throws ArithmeticException once the longer
     * side is positive.
     */
    public static int CompressionRulesImage(final int outWidth,
                                            final int outHeight, final int size) {
        int inPic = 1;
        if ((outWidth > outHeight) && (outWidth > size)) {
            inPic = 1 + outWidth / size;
        } else if ((outWidth < outHeight) && (outHeight > size)) {
            inPic = 1 + outHeight / size;
        }
        return inPic;
    }

    public static final String TAG = "ImageUtil";
    /**
     * Built once, when the class loads, from the external storage root; it ends with a separator.
     * The single-directory saveImage overload builds the same folder path without the trailing
     * separator.
     */
    public static final String image_path = Environment.getExternalStorageDirectory()
            .getAbsolutePath() + File.separator + "pingan"
            + File.separator + "image" + File.separator;

    /**
     * Logs on every call, even for null. It passes the bitmap to BitmapRecycleUtil only when the
     * bitmap is non-null and not yet recycled, so repeated calls on the same bitmap are harmless.
     */
    public static void destroyBitmap(Bitmap pic) {
        ZNLog.d(TAG, "recycle Bitmap");
        if (pic != null) {
            if (!pic.isRecycled()) {
                BitmapRecycleUtil.recycleBitmap(pic, false);
            }
        }
    }

    // 根据相机或者相册返回的路径,生成位图
    public static Bitmap cameraAlbumBitmap(final Bitmap pic,
                                           final InputStream input, final byte[] bytes) {
        // orinBitmap holds the pixels decoded from bytes, and it is what the error paths recycle.
        Bitmap orinBitmap = null;
        Bitmap mBitmap = null;

        BitmapFactory.Options newOpts = new BitmapFactory.Options();
        // The first decode only fills outWidth and outHeight and returns no pixels. The flag is
        // cleared in each branch so that the later decodes produce real bitmaps.
        newOpts.inJustDecodeBounds = true;
        int w = 0;
        int h = 0;

        try {
            if (input != null) {
                orinBitmap = BitmapFactory.decodeStream(input, null, newOpts);
                w = newOpts.outWidth;
                h = newOpts.outHeight;
                newOpts.inJustDecodeBounds = false;
            } else if (pic == null) {
                // With neither a stream nor a bitmap, dimensions come from the fixed
                // cameraPhoto.jpg in the topic photo directory, the same file that savaPhotoFile
                // points to.
                orinBitmap = BitmapFactory.decodeFile(FileUtils1
                        .getTopicPhotoDirPath() + File.separator + "cameraPhoto.jpg", newOpts);
                w = newOpts.outWidth;
                h = newOpts.outHeight;
                newOpts.inJustDecodeBounds = false;
            } else {
                w = pic.getWidth();
                h = pic.getHeight();
                newOpts.inJustDecodeBounds = false;
            }
        } catch (Exception e) {
            ZNLog.printStacktrace(e);
            destroyBitmap(orinBitmap);
            return null;
        }

        // Rejects only pictures that are both narrower than 500 and taller than 6000. Any other
        // size continues.
        if ((w < 500) && (h > 6000)) {
            return null;
        }

        // 判断是否需要压缩
        newOpts.inSampleSize = CompressionRulesImage(w, h);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int options = 100;
        try {
            if (pic == null) {
                // When pic is null the pixels always come from bytes, even if input supplied the
                // dimensions. A null bytes array throws here, and the catch turns that into a null
                // return.
                orinBitmap = BitmapFactory.decodeByteArray(bytes, 0,
                        bytes.length, newOpts);
                orinBitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
            } else {

                pic.compress(Bitmap.CompressFormat.JPEG, 100, baos);

            }

        } catch (Exception e) {
            ZNLog.printStacktrace(e);
            destroyBitmap(orinBitmap);
            return null;
        }
        // Integer KB division means up to 300*1024+1023 bytes already passes. Each pass clears the
        // buffer and re-encodes the source at 10 points lower quality, so 100, 90, 80 and so on.
        while ((baos.toByteArray().length / 1024) > 300) {  //当图片大于300K时,压缩
            baos.reset(); // 重置baos即清空baos
            options -= 10;
            (pic == null ? orinBitmap : pic).compress(Bitmap.CompressFormat.JPEG, options, baos); // 这里压缩options%，把压缩后的数据存放到baos中
        }

        try {
            byte[] oBytes = baos.toByteArray();
            // Decodes the final JPEG bytes with newOpts, so inSampleSize also applies to this
            // decode. The result is read back right away through the soft reference.
            SoftReference<Bitmap> srBitmap = new SoftReference<Bitmap>(
                    BitmapFactory.decodeByteArray(oBytes, 0, oBytes.length,
                            newOpts));
            mBitmap = srBitmap.get();
        } catch (Exception e) {
            ZNLog.printStacktrace(e);
            destroyBitmap(orinBitmap);
            return null;
        }
        // 通过softreference类提供的get方法得到之前所创建的bitmap对象
        return mBitmap;
    }

    /**
     * Result holder with a code and a copy path; neither method in this class fills it in.
     */
    public static class ParamImage {
        public int result;
        public String copyPath;
    }

    /**
     * Result of the file-writing cameraAlbumBitmap. picException is 0 on success or one of the
     * negative codes, and resultFile is the written file.
     */
    public static class Param {
        public int picException;
        public File resultFile;
    }

    // 压缩图片并写入话题图片目录，结果码和生成的文件通过 Param 返回
    public static Param cameraAlbumBitmap(final Bitmap pic, String fileName,
                                          final InputStream input, final byte[] bytes, File destPath) {
        Param mParam = new Param();
        mParam.picException = 0;
        Bitmap orinBitmap = null;
        Bitmap mBitmap = null;

        BitmapFactory.Options newOpts = new BitmapFactory.Options();
        newOpts.inJustDecodeBounds = true;
        int w = 0;
        int h = 0;
        FileOutputStream mOutputStream = null;

        try {
            if (input != null) {
                orinBitmap = BitmapFactory.decodeStream(input, null, newOpts);
                w = newOpts.outWidth;
                h = newOpts.outHeight;
                newOpts.inJustDecodeBounds = false;
            } else if (pic == null) {
                orinBitmap = BitmapFactory.decodeFile(FileUtils1
                        .getTopicPhotoDirPath() + File.separator + "cameraPhoto.jpg", newOpts);

                w = newOpts.outWidth;
                h = newOpts.outHeight;
                newOpts.inJustDecodeBounds = false;
            } else {
                // Unlike the Bitmap-returning overload, this branch leaves inJustDecodeBounds as
                // set at the start, and newOpts is reused for the decode of oBytes below.
                w = pic.getWidth();
                h = pic.getHeight();

            }
        } catch (Exception e) {
            ZNLog.printStacktrace(e);
            mParam.picException = GET_PICTURE_FAILED;
            destroyBitmap(orinBitmap);
            return mParam;
        }

        // Same size rule as the Bitmap overload, but it reports PICTURE_OUT_SIZE instead of
        // returning null.
        if ((w < 500) && (h > 6000)) {
            mParam.picException = PICTURE_OUT_SIZE;
            return mParam;
        }
        // 判断是否需要压缩
        newOpts.inSampleSize = CompressionRulesImage(w, h);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();

        int options = 100;
        try {
            if (pic == null) {
                orinBitmap = BitmapFactory.decodeByteArray(bytes, 0,
                        bytes.length, newOpts);
                orinBitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
            } else {
                pic.compress(Bitmap.CompressFormat.JPEG, 100, baos);
            }
        } catch (Exception e) {
            // Failures while decoding bytes or making the first quality-100 encode, including a
            // null bytes array, report PICTURE_COMPRESS_FAILED.
            mParam.picException = PICTURE_COMPRESS_FAILED;
            ZNLog.printStacktrace(e);
            destroyBitmap(orinBitmap);
            return mParam;
        }

        while ((baos.toByteArray().length / 1024) > 300) { // 当图片大于300K时,压缩
            baos.reset(); // 重置baos即清空baos
            options -= 10;
            (pic == null ? orinBitmap : pic).compress(Bitmap.CompressFormat.JPEG, options, baos); // 这里压缩options%，把压缩后的数据存放到baos中
        }
        byte[] oBytes;
        try {
            oBytes = baos.toByteArray();

            SoftReference<Bitmap> srBitmap = new SoftReference<Bitmap>(
                    BitmapFactory.decodeByteArray(oBytes, 0, oBytes.length,
                            newOpts));

            mBitmap = srBitmap.get();

        } catch (Exception e) {
            ZNLog.printStacktrace(e);
            mParam.picException = OTHER_FAILED;
            destroyBitmap(orinBitmap);
            return mParam;
        }

        File dir = null;
        File file = null;
        try {
            // The SD check happens only after all compression work is done. Without mounted
            // storage the method returns NO_SDCARD before it opens any file.
            if (!isExistSD()) {
                // 获取SD卡错误码
                mParam.picException = NO_SDCARD;
                return mParam;
            } else {
                dir = new File(FileUtils1.getTopicPhotoDirPath());
                if (!dir.exists()) {
                    // mkdir creates only the last path level, so the topic photo directory's
                    // parent must already exist for the write to succeed.
                    dir.mkdir();
                }

                // Appends the current time in milliseconds to the caller's name, with no extension
                // added. Calls made in different milliseconds get distinct names.
                fileName += System.currentTimeMillis();

                file = new File(dir, fileName);
                mOutputStream = new FileOutputStream(file);
                mOutputStream.write(oBytes, 0, oBytes.length);

            }
        } catch (FileNotFoundException e) {
            ZNLog.printStacktrace(e);
            mParam.picException = OTHER_FAILED;
        } catch (IOException e) {
            ZNLog.printStacktrace(e);
            mParam.picException = OTHER_FAILED;
        } catch (Exception e) {
            ZNLog.printStacktrace(e);
            mParam.picException = OTHER_FAILED;
            destroyBitmap(mBitmap);
            return mParam;
        } finally {
            if (mBitmap != null) {
                destroyBitmap(mBitmap);
            }
            try {
                if (mOutputStream != null) {
                    mOutputStream.close();
                }
            } catch (IOException e) {
                ZNLog.printStacktrace(e);
                mParam.picException = OTHER_FAILED;
            }
        }
        // Reached after caught FileNotFoundException or IOException too, so resultFile may be set
        // while picException is nonzero. Callers should check the code first.
        mParam.resultFile = file;
        return mParam;
    }


    /**
     * lowerBound is the smallest factor that keeps the pixel count within maxNumOfPixels.
     * upperBound is the largest factor that keeps both sides at least minSideLength. A value of -1
     * disables either limit. For 4000x3000 with a 1,000,000-pixel cap, 12,000,000 / 1,000,000 =
     * 12, sqrt ≈ 3.46, ceil 4. With minSideLength 500 the upper bound is min(8, 6) = 6 and 6 is
     * returned; with minSideLength -1 the result is 4.
     */
    public static int computeInitialSampleSize(BitmapFactory.Options options,
                                               int minSideLength, int maxNumOfPixels) {
        double w = options.outWidth;
        double h = options.outHeight;
        int lowerBound = (maxNumOfPixels == -1) ? 1 : (int) Math.ceil(Math
                .sqrt(w * h / maxNumOfPixels));
        int upperBound = (minSideLength == -1) ? 16 : (int) Math.min(
                Math.floor(w / minSideLength), Math.floor(h / minSideLength));

        if (upperBound < lowerBound) {
            return lowerBound;
        }

        return (maxNumOfPixels == -1) && (minSideLength == -1) ? 1
                : minSideLength == -1 ? lowerBound : upperBound;

    }

    /**
     * Rounds the initial factor up: values up to 8 go to the next power of two (3 gives 4, 6 gives
     * 8), and larger values go to the next multiple of 8 (12 gives 16, 16 stays 16).
     */
    public static int computeSampleSize(BitmapFactory.Options options,
                                        int minSideLength, int maxNumOfPixels) {
        int initialSize = computeInitialSampleSize(options, minSideLength,
                maxNumOfPixels);

        int roundedSize;
        if (initialSize <= 8) {
            roundedSize = 1;
            while (roundedSize < initialSize) {
                roundedSize <<= 1;
            }
        } else {
            roundedSize = (initialSize + 7) / 8 * 8;
        }

        return roundedSize;

    }

    /**
     * Whether the external storage is mounted.
     *
     * @return true if mounted
     */
    public static boolean isExistSD() {
        String sdcardState = Environment.getExternalStorageState();
        return sdcardState.equals(Environment.MEDIA_MOUNTED);
    }

    /**
     * 读取图片的旋转角度
     *
     * @param path 图片路径
     * @return 0、90、180 或 270
     */
    public static int readPictureDegree(String path) {
        // Stays 0 for normal, undefined and flipped or transposed orientations, and when the EXIF
        // data can't be read.
        int degree = 0;
        try {
            ExifInterface exif = new ExifInterface(path);
            ZNLog.e("path", path);
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            ZNLog.e("orientation", "" + orientation);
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
                    break;
            }
        } catch (IOException e) {
            ZNLog.printStacktrace(e);
        }
        return degree;
    }

    /**
     * 获取本地图片路径
     *
     * @return 图片文件，无SD卡时返回null
     */
    public static File savaPhotoFile() {
        // Returns only the File object; it neither creates the file nor its directory.
        if (isExistSD()) {
            return new File(FileUtils1.getTopicPhotoDirPath()
                    + File.separator + "cameraPhoto.jpg");
        } else {
            return null;
        }

    }

    /**
     * 保存图片到 pingan/image 目录
     *
     * @param mContext 不为null时把图片插入系统相册并通知扫描
     * @param bitmap   要保存的图片
     * @param fileName 保存的文件名
     * @param b        未使用
     * @return 结果码，见 {@link #saveImage(Context, Bitmap, File, String, boolean)}
     */
    public static int saveImage(Context mContext, Bitmap bitmap, String fileName, boolean b) {

        // mkdirs creates every missing level. The result of mkdirs is not checked, and the path is
        // passed on as is.
        File dir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "pingan" + File.separator + "image");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return saveImage(mContext, bitmap, dir, fileName, b);
    }

    /**
     * 保存图片
     *
     * @param mContext 不为null时把图片插入系统相册并通知扫描
     * @param bitmap   要保存的图片
     * @param dir      目标目录
     * @param fileName 保存的文件名
     * @param b        未使用
     * @return {@link #GET_PICTURE_OK} 成功；bitmap 或 dir 为null时 {@link #GET_PICTURE_FAILED}；
     * 无SD卡时 {@link #NO_SDCARD}；可用空间小于图片大小3倍时 {@link #PICTURE_OUT_SIZE}；写入失败时 -5
     */
    @SuppressLint("NewApi")
    public static int saveImage(Context mContext, Bitmap bitmap, File dir, String fileName, boolean b) {
        FileOutputStream mOutputStream = null;
        if ((bitmap == null) || (dir == null)) {
            return GET_PICTURE_FAILED;
        }
        if (!ImageUtil.isExistSD()) {
            return NO_SDCARD;
        } else if (ImageUtil.getAvailableSize() < (3 * ImageUtil
                .getBitmapSize(bitmap))) {
            return PICTURE_OUT_SIZE;
        } else {
            File f = new File(dir, fileName);
            try {
                if (!f.exists()) {
                    f.createNewFile();
                }
                mOutputStream = new FileOutputStream(f);
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, mOutputStream);
                mOutputStream.flush();

                // insertImage hands the saved file to the system media store under the given
                // title, and the scan broadcast asks the media scanner to index the saved path.
                if (mContext != null) {
                    // 保存成功后在相册中显示
                    MediaStore.Images.Media.insertImage(mContext.getContentResolver(), f
                            .getAbsolutePath(), fileName, null);
                    mContext.sendBroadcast(new Intent(
                            Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri
                            .parse("file://" + f.getAbsolutePath())));
                }

                return GET_PICTURE_OK;
            } catch (FileNotFoundException e) {
                ZNLog.printStacktrace(e);
                // Only FileNotFoundException and IOException map to -5. Other exceptions propagate
                // to the caller after the stream is closed.
                return -5;
            } catch (IOException e) {
                ZNLog.printStacktrace(e);
                return -5;
            } finally {
                try {
                    if (mOutputStream != null) {
                        mOutputStream.close();
                    }
                } catch (IOException e) {
                    ZNLog.printStacktrace(e);
                }
            }
        }
    }

    public static long getAvailableSize() {

        // Returns -1 without mounted storage. Otherwise it returns the free bytes of the external
        // storage root, which saveImage compares against three times the bitmap size.
        if (!ImageUtil.isExistSD()) {
            return -1;
        }
        return Environment.getExternalStorageDirectory().getFreeSpace();

    }

    @SuppressLint("NewApi")
	public static long getBitmapSize(Bitmap bitmap) {
        if (bitmap == null) {
            return -1;
        }
        // HC-MR1 and later
        if (Build.VERSION.SDK_INT >= 12) {
            return bitmap.getByteCount();
        }
        // Pre HC-MR1
        return bitmap.getRowBytes() * bitmap.getHeight();
    }

    /**
     * For {@link OutOfMemoryError},just use the Bitmap for
     * {@link Bitmap.Config#RGB_565} which can save 2 byte of ARGB_8888 and if it
     * occurred({@link OutOfMemoryError} ) again,resampling in 2 scale.
     *
     * @param context
     * @param id
     * @return the decoded bitmap, or null
     */
    public static Bitmap getDecodeBitampForOOM2(Context context, int id) {
        Bitmap bitmap = null;
        BitmapFactory.Options options = new BitmapFactory.Options();
        // RGB_565 uses 2 bytes per pixel instead of 4. The retry with inSampleSize 2 halves each
        // side, so the second attempt needs about an eighth of the default ARGB_8888 memory.
        options.inPreferredConfig = Bitmap.Config.RGB_565;

        try {
            bitmap = BitmapFactory.decodeResource(context.getResources(), id,
                    options);
        } catch (OutOfMemoryError oe) {
            ZNLog.printStacktrace(oe);
        }

        // bitmap is still null after a caught OutOfMemoryError, or when decodeResource itself
        // returned null. Either case triggers the downsampled retry.
        if (bitmap == null) {
            options.inSampleSize = 2;
            try {
                bitmap = BitmapFactory.decodeResource(context.getResources(), id,
                        options);
            } catch (OutOfMemoryError oe) {
                ZNLog.printStacktrace(oe);
            }
        }
        return bitmap;
    }

    /**
     * Decodes the resource bitmap, falling back to
     * {@link #getDecodeBitampForOOM2(Context, int)} on {@link OutOfMemoryError}.
     *
     * @param context
     * @param id
     * @return the decoded bitmap, or null
     */
    public static Bitmap getDecodedBitmap(Context context, int id) {
        Bitmap bitmap = null;
        try {
            // Tries the default decode first and falls back to the reduced-memory path only when
            // it throws OutOfMemoryError. A null result without an error is returned as is.
            bitmap = BitmapFactory.decodeResource(context.getResources(), id);
        } catch (OutOfMemoryError oe) {
            ZNLog.printStacktrace(oe);
            bitmap = getDecodeBitampForOOM2(context, id);
        }
        return bitmap;
    }

    /**
     * recycles the drawable if the drawable is an BitmapDrawable.
     *
     * @param drawable
     */
    public static void recycleBitmap(Drawable drawable) {
        // Other Drawable types, and null, are ignored.
        if (drawable instanceof BitmapDrawable) {
            destroyBitmap(((BitmapDrawable) (drawable)).getBitmap());
        }
    }

}
