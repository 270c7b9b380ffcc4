/*
 * Static helpers that turn picked photos into downsampled, upright Bitmaps and write Bitmaps back
 * out as JPEG files. A typical path starts in selectPhotoPath, which resolves a picker Intent's
 * Uri to a filesystem path. getBitmapFromFile then reads only the bounds, lets ImageUtil choose a
 * sample size, decodes the image and rotates it by the EXIF angle from readPictureDegree.
 * decodeFile and the calculateInSampleSize overloads offer a second sizing path driven by a
 * requested width and height. The head-image methods build file locations named from the login
 * umid, and getInstance lazily creates one shared instance.
 */
package com.pingan.zhiniao.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

import com.pingan.base.util.ImageUtil;
import com.pingan.common.core.log.ZNLog;
import com.pingan.jar.utils.FileUtils1;
import com.pingan.jar.utils.common.LoginBusiness;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

public class WebImageCache {

	public static final Bitmap.Config bitmapConfig = Bitmap.Config.RGB_565;
	public static final int REQWIDTH = 1500;
	public static final int P720_WIDTH = 1280;
	public static final int P720_HEIGHT = 720;
	public static final int JPEG_COMPRESS = 100;

	/**
	 * volatile is what makes the double-checked locking in getInstance sound, so another thread
	 * never sees a half-constructed instance.
	 */
	public static volatile WebImageCache gWebImage = null;

	/**
	 * The unlocked first check skips synchronization once the instance exists; the second check
	 * inside the lock stops two racing threads from each creating one.
	 */
	public static WebImageCache getInstance() {
		if (gWebImage == null) {
			synchronized (WebImageCache.class) {
				if (gWebImage == null) {
					gWebImage = new WebImageCache();
				}
			}
		}
		return gWebImage;
	}

	public static ImageLoadingCancellListener cancelListener = null;

	/**
	 * 
	 * 回调接口，加载失败或取消时调用
	 * 
	 */
	public static interface ImageLoadingCancellListener {
		/**
		 * 取消加载
		 */
		public void cancelLoading();

		/**
		 * 加载失败会回调
		 */

		public void failedLoading();

	}

	/**
	 * The name uses the time to the second, so two calls within the same second write the same
	 * path and the later one overwrites the earlier. The path is returned even when opening the
	 * file failed, because FileNotFoundException is only logged.
	 */
	public static String compressBitmap(Bitmap bmp) {

		Date date = new Date();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
		String time = sdf.format(date);
		String f = android.os.Environment.getExternalStorageDirectory()
				.getAbsolutePath() + "/myUplodImages/" + time + ".jpg";

		FileOutputStream fos = null;

		File file = new File(f);
		if (!file.exists()) {
			// The parent directory is created first so FileOutputStream can open a file in a
			// folder that does not exist yet.
			file.getParentFile().mkdirs();
		}

		try {
			fos = new FileOutputStream(file);
			bmp.compress(Bitmap.CompressFormat.JPEG, JPEG_COMPRESS, fos);

		} catch (FileNotFoundException e) {
			ZNLog.printStacktrace(e);
		} finally {
			if (fos != null) {
				try {
					fos.flush();
					fos.close();
				} catch (IOException e) {
					ZNLog.printStacktrace(e);
				}
			}
		}
		return f;
	}

	/**
	 * Scales only when a side exceeds REQWIDTH, dividing the longer side by 1500 and rounding. For
	 * example, 4000x3000 gives 4000/1500 = 2.67, which rounds to 3, while 1600x1200 gives 1.07,
	 * which rounds to 1.
	 */
	public static int calculateInSampleSize(int width, int height) {
		int inSampleSize = 1;
		if (width > REQWIDTH || height > REQWIDTH) {
			if (width > height) {
				inSampleSize = Math.round((float) width / (float) REQWIDTH);
			} else {
				inSampleSize = Math.round((float) height / (float) REQWIDTH);
			}
		}
		return inSampleSize;
	}

	/**
	 * Expects options already filled by a bounds-only decode. A zero reqHeight sizes by width
	 * alone and a zero reqWidth by height alone. Otherwise the smaller ratio wins, so the result
	 * stays at least as large as the box on one side. For example, 3000x2000 against 1000x1000
	 * gives ratios 2 and 3, and 2 is chosen. Callers must not pass both as zero; decodeFile skips
	 * this call in that case.
	 */
	public static int calculateInSampleSize(BitmapFactory.Options options,
			int reqWidth, int reqHeight) {
		final int height = options.outHeight;
		final int width = options.outWidth;

		int inSampleSize = 1;
		if (reqHeight == 0) {
			if (width > reqWidth) {
				inSampleSize = Math.round((float) width / (float) reqWidth);
			}
		} else if (reqWidth == 0) {
			if (height > reqHeight) {
				inSampleSize = Math.round((float) height / (float) reqHeight);
			}

		} else {
			final int heightRatio = Math
					.round((float) height / (float) reqHeight);
			final int widthRatio = Math.round((float) width
					/ (float) reqWidth);
			inSampleSize = heightRatio < widthRatio ? heightRatio
					: widthRatio;
		}
		return inSampleSize;
	}

	/**
	 * Maps the EXIF orientation tag to clockwise degrees. A missing tag, flipped or transposed
	 * orientations, and an unreadable file all give 0, which callers treat as no rotation.
	 */
	public static int readPictureDegree(String path) {
		int degree = 0;
		try {
			ExifInterface exifInterface = new ExifInterface(path);

			ZNLog.e("path", path);
			int orientation = exifInterface.getAttributeInt(
					ExifInterface.TAG_ORIENTATION,
					ExifInterface.ORIENTATION_NORMAL);
			ZNLog.e("orientation", orientation + "");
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
			}
		} catch (IOException e) {
			ZNLog.printStacktrace(e);
		}
		return degree;
	}

	/**
	 * Copies the stream in 1 KB chunks until read returns -1, then closes it. On an IOException
	 * the bytes read so far are still returned. A null stream gives null.
	 */
	public static byte[] readStream(InputStream inStream) {
		if (inStream != null) {
			byte[] buffer = new byte[1024];
			int len = -1;
			ByteArrayOutputStream outStream = new ByteArrayOutputStream();
			try {
				while ((len = inStream.read(buffer)) != -1) {
					outStream.write(buffer, 0, len);
				}
				outStream.close();
				inStream.close();
			} catch (IOException e) {
				ZNLog.printStacktrace(e);
			}
			return outStream.toByteArray();
		}
		return null;
	}

	/**
	 * decodeOption 为空时使用默认参数解码
	 */
	public static Bitmap getPicFromBytes(byte[] picBytes,
			BitmapFactory.Options decodeOption) {
		// Null bytes or an OutOfMemoryError during decoding both leave the result null instead of
		// throwing.
		Bitmap bitmap = null;
		if (picBytes != null) {
			try {
				bitmap = decodeOption == null ? BitmapFactory
						.decodeByteArray(picBytes, 0, picBytes.length)
						: BitmapFactory.decodeByteArray(picBytes, 0,
								picBytes.length, decodeOption);
			} catch (OutOfMemoryError e) {
				ZNLog.printStacktrace(e);
			}
		}

		return bitmap;
	}

	public static Bitmap getBitmapFromFile(String filePath)
			throws OutOfMemoryError {
		// A divider of -1 makes the two-argument version use the default ImageUtil rule.
		return getBitmapFromFile(filePath, -1);
	}

	public static Bitmap getBitmapFromFile(String filePath, int sizeDivider)
			throws OutOfMemoryError {
		Bitmap bm = null;
		FileInputStream fs = null;
		File file = new File(filePath);
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inSampleSize = 1;
		// With inJustDecodeBounds set, decodeFile only fills outWidth and outHeight and allocates
		// no pixels, so huge images can be measured cheaply.
		options.inJustDecodeBounds = true;

		BitmapFactory.decodeFile(filePath, options);
		int w = options.outWidth;
		int h = options.outHeight;

		// Any divider of zero or below falls back to the default rule; a positive value is handed
		// to ImageUtil along with the bounds.
		if (sizeDivider <= 0) {
			options.inSampleSize = ImageUtil.CompressionRulesImage(w, h);
		} else {
			options.inSampleSize = ImageUtil.CompressionRulesImage(w, h, sizeDivider);
		}

		ZNLog.d("decode", "inSampleSize = " + options.inSampleSize);
		// This flag must be cleared before the real decode, or BitmapFactory would again return no
		// pixels.
		options.inJustDecodeBounds = false;
		try {

			fs = new FileInputStream(file);
			bm = BitmapFactory.decodeFileDescriptor(fs.getFD(), null, options);
			// Orientation is read from the file itself after decoding. A positive angle builds a
			// rotated copy with filtering, and that copy replaces bm.
			int degree = readPictureDegree(filePath);
			// 将图像旋转回来
			if (degree > 0 && bm != null) {

				Matrix matrix = new Matrix();
				matrix.postRotate(degree);
				Bitmap dstbmp = Bitmap.createBitmap(bm, 0, 0, bm.getWidth(),
						bm.getHeight(), matrix, true);

				bm = dstbmp;
			}

		} catch (FileNotFoundException e) {
			ZNLog.printStacktrace(e);
		} catch (IOException e) {
			ZNLog.printStacktrace(e);

		} catch (OutOfMemoryError e) {
			if (bm != null && !bm.isRecycled()) {
				bm.recycle();
			}
			bm = null;
			System.gc();

		} finally {
			try {
				fs.close();
			} catch (Exception e) {
				ZNLog.printStacktrace(e);
			}
		}
		return bm;
	}

	public static Bitmap decodeFile(File f, int width, int height) {
		try {
			// Decode image size
			BitmapFactory.Options o = new BitmapFactory.Options();
			o.inSampleSize = 1;
			// Passing width and height both as 0 means decode at full size with no bounds pass.
			boolean isCompressed = !(width == 0 && height == 0);
			if (isCompressed) {
				o.inJustDecodeBounds = true;
				BitmapFactory.decodeStream(new FileInputStream(f), null, o);
				// A fresh Options object leaves inJustDecodeBounds false for the second decode and
				// carries only the computed sample size.
				BitmapFactory.Options optionsForSoGui = new BitmapFactory.Options();
				optionsForSoGui.inSampleSize = calculateInSampleSize(o, width,
						height);
				o = optionsForSoGui;
			}
			// A new stream is opened because the bounds pass already consumed the first one.
			FileInputStream fis = new FileInputStream(f);
			return BitmapFactory.decodeStream(fis, null, o);
		} catch (FileNotFoundException e) {
			ZNLog.printStacktrace(e);
			return null;

		}
	}

	@SuppressLint({"WorldReadableFiles", "WorldWriteableFiles"})
	@SuppressWarnings("deprecation")
	public static File getHeadImgFile(Context context) {
		String fileParent = FileUtils1.getHeadImgDir(context);
		File file = new File(fileParent, headImgName());
		if (!file.exists()) {
			try {
				FileOutputStream fos = context.openFileOutput(headImgName(),
						Context.MODE_PRIVATE);
				fos.close();
			} catch (Exception e) {
				ZNLog.printStacktrace(e);
			}
		}
		return file;
	}

	@SuppressLint({"WorldReadableFiles", "WorldWriteableFiles"})
	@SuppressWarnings("deprecation")
	public static File getHeadImgFileTemp(Context context) {
		String fileParent = FileUtils1.getHeadImgDir(context);
		File file = new File(fileParent, LoginBusiness.getInstance().getUmid()
				+ "Temp.jpg");
		if (!file.exists()) {
			try {
				FileOutputStream fos = context.openFileOutput(headImgName(),
						Context.MODE_PRIVATE);
				fos.close();
			} catch (Exception e) {
				ZNLog.printStacktrace(e);
			}
		}
		return file;
	}

	@SuppressLint({"WorldReadableFiles", "WorldWriteableFiles"})
	@SuppressWarnings("deprecation")
	public static File getImgFileTemp(Context context, String fileName) {
		String fileParent = FileUtils1.getImgDir(context);
		File file = new File(fileParent, LoginBusiness.getInstance().getUmid()
				+ fileName + ".jpg");
		if (!file.exists()) {
			try {
				FileOutputStream fos = context.openFileOutput(headImgName(),
						Context.MODE_PRIVATE);
				fos.close();
			} catch (Exception e) {
				ZNLog.printStacktrace(e);
			}
		}
		return file;
	}

	/**
	 * Java string concatenation turns a null umid into "null.jpg".
	 */
	public static String headImgName() {

		String umid = LoginBusiness.getInstance().getUmid();
		return umid + ".jpg";
	}

	@SuppressLint("NewApi")
	public static String selectPhotoPath(Intent intent, Context context) {
		Uri photoUri = intent.getData();
		if (photoUri == null) {
			return "";
		}
		String filePath = "";
		if (Build.VERSION.SDK_INT < 19) {
			photoUri = intent.getData();
			String[] pojo = { MediaStore.Images.Media.DATA };

			Cursor cursor = context.getContentResolver().query(photoUri, pojo,
					null, null, null);
			if (cursor != null && cursor.getCount() > 0) {
				cursor.moveToFirst();
				int columnIndex = cursor.getColumnIndex(pojo[0]);
				filePath = cursor.getString(columnIndex);
				cursor.close();
			}
		} else {
			// A document id has the form "type:id". The part after the colon is looked up as a
			// MediaStore _ID in the external images table, and ids without a colon return "".
			if (DocumentsContract.isDocumentUri(context, photoUri)) {
				String docId = DocumentsContract.getDocumentId(photoUri);
				if (docId == null || docId.equals("") || !docId.contains(":")) {
					return filePath;
				}
				docId = docId.split(":")[1];
				String[] pojo = { MediaStore.Images.Media.DATA };
				Cursor cursor = context.getContentResolver().query(
						MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pojo,
						MediaStore.Images.Media._ID + "=?",
						new String[] { docId }, null);
				if (cursor != null && cursor.getCount() > 0) {
					int columnIndex = cursor.getColumnIndex(pojo[0]);
					if (cursor.moveToFirst()) {
						filePath = cursor.getString(columnIndex);
					}
					cursor.close();
				}
			} else {
				// File-scheme Uris already hold the path; other non-document Uris fall back to a
				// direct DATA-column query.
				if ("file".equalsIgnoreCase(photoUri.getScheme())) {
					filePath = photoUri.getPath();
				} else {
					photoUri = intent.getData();
					String[] pojo = { MediaStore.Images.Media.DATA };

					Cursor cursor = context.getContentResolver().query(
							photoUri, pojo, null, null, null);
					if (cursor != null && cursor.getCount() > 0) {
						cursor.moveToFirst();
						int columnIndex = cursor.getColumnIndex(pojo[0]);
						filePath = cursor.getString(columnIndex);
						cursor.close();
					}
				}
			}
		}
		return filePath;
	}

	/**
	 * Chains path resolution and default-size decoding, so the Bitmap has the same sampling and
	 * EXIF rotation as getBitmapFromFile.
	 */
	public static Bitmap getBitmapFromIntent(Intent intent, Context context)
			throws OutOfMemoryError {
		String filePath = selectPhotoPath(intent, context);
		return getBitmapFromFile(filePath);
	}
}
