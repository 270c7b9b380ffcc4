/*
 * File and storage helpers built around the default root "pingan/zhiniao" under external storage.
 * getStorageDir creates that root, makeDirAtDefCachePath adds one level below it, and the named
 * directory getters (crash, plugin, topic, PaData) combine the two. The other directory getters
 * use external storage when isSdcardWork reports it mounted and otherwise fall back to the app's
 * internal files area, creating the directory on demand. Stream helpers copy in 1 KB chunks and
 * close quietly, and further methods report free space, delete trees and insert bytes into a file
 * at an offset.
 */
package com.pingan.jar.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.AssetManager;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;

import com.pingan.common.core.log.ZNLog;
import com.pingan.jar.base.PinganBaseApplication;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.sql.Date;
import java.text.SimpleDateFormat;

public class FileUtils1 {
	public static final String DEF_ROOT_PATH = "pingan/zhiniao";
	public static final String TAG = "FileUtils";

	public static void CopyAssetsTo(AssetManager am, String path, String dest) throws IOException {

		// Copies only the direct entries of the asset path; an entry that fails to open or copy is
		// logged and skipped.
		for (String file : am.list(path)) {
			String copyDestPath = dest + File.separator + file;
			String assetPath = path + File.separator + file;

			// Asset names are relative to the asset root, so each entry is prefixed with its
			// folder unless the root itself is being listed.
			if (!path.equals(""))
				file = assetPath;
			try {
				InputStream is = am.open(file);
				FileOutputStream fos = new FileOutputStream(copyDestPath);
				copyAndClose(is, fos);
			} catch (IOException e) {
				ZNLog.printStacktrace(e);
			}
		}

	}

	@SuppressLint("SimpleDateFormat")
	public static String Date2FileName(String format, String postfix) {
		// 以当前时间为名字
		Date date = new Date(System.currentTimeMillis());
		SimpleDateFormat dateFormat = new SimpleDateFormat(format);
		String time = dateFormat.format(date);
		return time += postfix;
	}

	/**
	 * 清除所有已下载的apk
	 */
	public static boolean clearAllApk(Context context) {
		// Without mounted storage, downloads sit in the internal files area, so entries whose
		// names contain ".apk" are deleted there. Otherwise the update directory's contents are
		// removed and the directory is kept. The result is true in both cases.
		if (!isSdcardWork()) {
			String[] fileNames = context.fileList();
			for (int i = 0; i < fileNames.length; i++) {
				if (fileNames[i].contains(".apk")) {
					context.deleteFile(fileNames[i]);
				}
			}
		} else {
			deleteFile(new File(getAppUpdateDir()), false);
		}
		return true;
	}

	public static void closeQuietly(OutputStream out) {
		if (out != null) {
			try {
				out.close();
			} catch (IOException e) {
				ZNLog.printStacktrace(e);
			}
		}
	}

	public static void copy(InputStream in, OutputStream out) throws IOException {
		byte[] buffer = new byte[1024];
		while (true) {
			int count = in.read(buffer);
			// read returns -1 only at end of stream; the loop continues for any other count.
			if (-1 == count)
				break;
			out.write(buffer, 0, count);
		}
	}

	public static void copyAndClose(InputStream in, OutputStream out) throws IOException {
		copy(in, out);
		// Reached only if copy completes; when copy throws an IOException, both close calls are
		// skipped and the exception propagates.
		closeQuietly(in);
		closeQuietly(out);
	}

	/**
	 * 删除文件或目录中的内容，isDirsafe为true时同时删除目录本身
	 */
	public static boolean deleteFile(File file, boolean isDirsafe) {
		// A missing path counts as success; true is returned in every case, even when a delete
		// fails.
		if (!file.exists()) {
			return true;
		}

		if (file.isDirectory()) {
			File[] files = file.listFiles();
			if (null != files) {
				for (int i = 0; i < files.length; i++) {
					deleteFile(files[i], isDirsafe);
				}
			}
			// With isDirsafe false only files are removed, and every directory, nested ones
			// included, stays in place.
			if (isDirsafe) {
				file.delete();
			}
		} else {
			file.delete();
		}

		return true;
	}

	/**
	 * 获取应用程序缓存目录路径
	 */
	public static String getAppTempDir() {
		String dataDir = PinganBaseApplication.getAppInstance().getFilesDir() + "/tmp/";
		File dir = new File(dataDir);
		// Returns an empty string when the tmp directory is missing and can't be created.
		if (!dir.exists() && !dir.mkdirs()) {
			return "";
		}
		return dataDir;
	}

	/**
	 * 获取应用程序更新目录路径
	 */
	public static String getAppUpdateDir() {
		File dir = null;
		if (isSdcardWork()) {
			dir = new File(getStorageDir(), "app_download" + File.separator);
		} else {
			// The internal fallback is the files directory itself, which is why clearAllApk
			// deletes .apk-named files there by name instead of clearing the directory.
			dir = new File(getDataDir());
		}
		if (!dir.exists()) {
			dir.mkdirs();
		}
		return dir.getPath();
	}

	public static String getCrashDirPath() {
		// makeDirAtDefCachePath builds the same path; here it is rebuilt as a string for the
		// caller.
		makeDirAtDefCachePath("crash");
		return getStorageDir() + File.separator + "crash";
	}

	/**
	 * 获取应用程序数据目录路径
	 */
	public static String getDataDir() {
		String dataDir = PinganBaseApplication.getAppInstance().getFilesDir().getPath();
		File file = new File(dataDir);
		if (!file.exists() && !file.mkdirs()) {
			return "";
		}
		return dataDir;
	}

	/**
	 * 查询手机内部存储空间信息（不返回结果）
	 */
	public static void getDataFreeSpace() {
		// The values are read and discarded, so the call does nothing beyond constructing StatFs.
		StatFs stat = new StatFs("/data/");
		stat.getBlockSize();
		stat.getBlockCount();
		stat.getAvailableBlocks();
	}

	/**
	 * 获取给定路径的剩余空间（MB）
	 */
	public static float getDownloadFreeSpace(String path) {
		if (TextUtils.isEmpty(path)) {
			return 0f;
		}
		StatFs stat = new StatFs(path);
		long blockSize = stat.getBlockSize();
		stat.getBlockCount();
		long availableBlocks = stat.getAvailableBlocks();
		// Example: 2,621,440 free blocks of 4096 bytes give 10,737,418,240 bytes; dividing by 1024
		// and then by 1024f gives 10240 MB. The long product keeps the byte count from overflowing
		// int.
		return (availableBlocks * blockSize) / 1024 / 1024f;
	}

	/**
	 * 获取应用程序头像目录路径
	 */
	public static String getHeadImgDir(Context context) {
		File dir = null;
		if (isSdcardWork()) {
			dir = new File(getStorageDir(), "headimg" + File.separator);
		} else {
			dir = context.getFilesDir();
		}
		if (!dir.exists()) {
			dir.mkdirs();
		}
		return dir.getPath();
	}

	public static String getImageCacheDir() {
		File dir = null;
		if (isSdcardWork()) {
			dir = new File(getStorageDir(), "image_cache" + File.separator);
		} else {
			dir = new File(getAppTempDir());
		}
		if (!dir.exists()) {
			dir.mkdirs();
		}
		return dir.getPath();
	}

	/**
	 * 获取应用程序图片目录路径
	 */
	public static String getImgDir(Context context) {
		File dir = null;
		if (isSdcardWork()) {
			dir = new File(getStorageDir(), "img" + File.separator);
		} else {
			dir = context.getFilesDir();
		}
		if (!dir.exists()) {
			dir.mkdirs();
		}

		return dir.getPath();
	}

	public static InputStream getIoFromAssets(Context context) {
		InputStream filterStream = null;
		try {
			// Returns null when the asset can't be opened; the caller must close the stream.
			filterStream = context.getAssets().open("sensitive.xml");
		} catch (IOException e) {
			ZNLog.e(TAG, "open assets file error");
			ZNLog.printStacktrace(e);
		}
		return filterStream;
	}

	public static String getPaDataDirPath() {
		makeDirAtDefCachePath("PaData");
		return getStorageDir() + File.separator + "PaData";
	}

	public static String getPluginDirPath() {
		makeDirAtDefCachePath("plugin");
		return getStorageDir() + File.separator + "plugin";
	}

	/**
	 * 获取本地默认存储磁盘目录
	 */
	public static String getStorageDir() {
		// Creates every missing level with mkdirs, including the intermediate parent folder.
		File dir = new File(Environment.getExternalStorageDirectory(), DEF_ROOT_PATH);
		if (!dir.exists()) {
			// The mkdirs result is only logged; the path is returned even when creation fails.
			ZNLog.e("1111111111", "" + dir.mkdirs());
		}

		return dir.getPath();
	}

	public static String getTopicPhotoDirPath() {
		makeDirAtDefCachePath("topic");
		return getStorageDir() + File.separator + "topic";
	}

	// 在文件的指定位置插入内容.offset:字节偏移.content:插入的内容.
	public static void insertString2File(String filePath, long offset, String content) throws Exception {
		// The temporary file holds the bytes after offset while the new content is written at that
		// spot.
		File newFile = File.createTempFile("tmp", null);
		newFile.deleteOnExit();

		RandomAccessFile flush = new RandomAccessFile(filePath, "rw");
		FileOutputStream swap = new FileOutputStream(newFile);
		FileInputStream swaped = new FileInputStream(newFile);

		// Everything from offset to the end of the file is saved to the temporary file before
		// being overwritten.
		flush.seek(offset);
		byte[] buffer = new byte[64];

		for (int i = 0; (i = flush.read(buffer)) > 0;) {// 导数据到临时
			swap.write(buffer, 0, i);
		}

		flush.seek(offset);
		// The write starts at offset, and the saved tail follows it, so the file grows by the
		// content's byte length; e.g. "abcd" with offset 2 and "XY" becomes "abXYcd".
		flush.write(content.getBytes());

		// Reads the saved tail back through the second stream, which was opened on the temporary
		// file before anything was written to it.
		for (int i = 0; (i = swaped.read(buffer)) > 0;) {// 将结果数据到新文件
			flush.write(buffer, 0, i);
		}

		swap.close();
		swaped.close();
		flush.close();
	}

	/**
	 * 判断内存卡是否已满
	 */
	@SuppressLint("NewApi")
	public static boolean isSDCardFull() {
		boolean flag = true;

		File path = Environment.getExternalStorageDirectory();
		StatFs stat = new StatFs(path.getAbsolutePath());
		// availableBlocks可用块数
		long availableBlocks = 0;
		// getAvailableBlocksLong exists from API 18 on; older versions use the int-returning call.
		if (Build.VERSION.SDK_INT < 18) {
			availableBlocks = stat.getAvailableBlocks();
		} else {
			availableBlocks = stat.getAvailableBlocksLong();

		}

		// The card counts as full only when no blocks remain; a single free block means not full.
		if (availableBlocks == 0) {
			flag = true;
		} else {
			flag = false;
		}
		System.out.println("Kapalai----Free---" + availableBlocks + "-----Total----0");

		return flag;
	}

	/**
	 * 判断SDCard是否可用
	 */
	public static boolean isSdcardWork() {
		return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
	}

	public static String makeDirAtDefCachePath(String dirName) {
		String dir = getStorageDir() + File.separator + dirName;
		File folder = new File(dir);
		if (!folder.exists()) {
			// mkdir creates one level only; getStorageDir has already created the parent.
			ZNLog.e(TAG, "create dir ->" + dir + "; " + folder.mkdir());
		}

		return folder.getPath();
	}

	public static void closeQuietly(InputStream in) {
		if (in != null) {
			try {
				in.close();
			} catch (IOException e) {
				ZNLog.printStacktrace(e);
			}
		}
	}
}
