/*
 * Helpers for files on Android: existence checks, copying assets and files, recursive deletion and
 * search, writing and reading strings in app-private or external storage, renaming, and turning a
 * picked Uri into a local path. Several helpers split paths with seperateDirAndFileName, which
 * needs a '/' in the path. The instance methods build paths under SDPATH, a "dld/" directory
 * inside the app's files directory set by the constructor, so CreateSDDir must run before
 * CreateFile for the same name. Failures in the stream helpers are either thrown to the caller or
 * logged through ZNLog and turned into null, false or no result.
 */
package com.pingan.jar.utils.file;

import android.content.Context;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

import com.pingan.common.core.log.ZNLog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class FileUtils {

	public static final String TAG = "FileUtils";

	/**
	 * Ends with a slash, so a name appended directly lands inside dld. Paths built with
	 * "/download/" get a double slash, which File collapses.
	 */
	public String SDPATH;//文件目录路径

	public File file = null;

	public FileUtils(Context context) {
		this.SDPATH = context.getFilesDir().getAbsolutePath() + "/dld/";
	}

	/**
	 * 判断一个文件是否存在
	 * 
	 * @param strFilePath 文件路径
	 */
	public static boolean IsFileExists(String strFilePath) {
		// A null result means the path had no '/', which counts as not existing. The parent is
		// checked before the file: "/a/b.txt" checks "/a" first.
		String[] strings = seperateDirAndFileName(strFilePath);
		if (strings == null) {
			return false;
		}
		boolean ret = false;
		File parent = new File(strings[0]);
		if (parent.exists()) {
			File file = new File(strFilePath);
			ret = file.exists();
		}
		return ret;
	}

	public static void copyAssetDirToFiles(Context context, String dirname)
			throws IOException {
		// mkdir creates one level only, so the parent must already exist. The recursion creates
		// each directory before it goes into it.
		File dir = new File(context.getFilesDir().getAbsoluteFile() + "/"
				+ dirname);
		dir.mkdir();
		AssetManager assetManager = context.getAssets();
		String[] children = assetManager.list(dirname);
		for (String child : children) {
			child = dirname + '/' + child;
			String[] grandChildren = assetManager.list(child);
			// An asset path whose listing is empty is copied as a file; otherwise it is treated as
			// a subdirectory and copied recursively.
			if (0 == grandChildren.length)
				copyAssetFileToFiles(context, child);
			else
				copyAssetDirToFiles(context, child);
		}
	}

	public static void copyAssetFileToFiles(Context context, String filename)
			throws IOException {
		InputStream is = context.getAssets().open(filename);
		// The whole asset is read with a single read call into a buffer sized by available().
		byte[] buffer = new byte[is.available()];
		is.read(buffer);
		is.close();

		// The target mirrors the asset path under the files directory. Its parent must already
		// exist, which copyAssetDirToFiles provides, and an existing file is overwritten.
		File of = new File(context.getFilesDir() + "/" + filename);
		of.createNewFile();
		FileOutputStream os = new FileOutputStream(of);
		os.write(buffer);
		os.close();
	}

	/**
	 * 拷贝文件，文件必须存在
	 * 
	 * @param sourceFile
	 *            源文件
	 * @param targetFile
	 *            目标文件
	 */
	public static void copyFile(File sourceFile, File targetFile)
			throws Exception {
		// 新建文件输入流

		FileInputStream input = new FileInputStream(sourceFile);
		// 新建文件输出流
		FileOutputStream output = new FileOutputStream(targetFile);

		// 缓冲数组
		byte[] b = new byte[1024];
		int len;
		// Copies in 1024-byte chunks and writes only len bytes of the last, partial read. The
		// source must exist or FileNotFoundException is thrown, and an existing target is
		// truncated first.
		while ((len = input.read(b)) != -1) {
			output.write(b, 0, len);
		}

		// 关闭流
		input.close();
		output.close();
	}

	/**
	 * Creates only the last missing directory level. It returns a File handle without creating the
	 * file on disk.
	 */
	public static File createNewFile(String path, String name) {
		File destDir = new File(path);
		if (!destDir.exists()) {
			destDir.mkdir();
		}
		return new File(destDir, name);
	}

	/**
	 * 删除文件或文件夹
	 * 
	 * @param paramFile 要删除的文件
	 */
	public static void deleteFiles(File paramFile) {
		if (paramFile == null) {
			return;
		}
		// Children are deleted before their directory, because File.delete removes only empty
		// directories.
		if (paramFile.exists()) {
			if (paramFile.isDirectory()) {
				File[] arrayOfFile = paramFile.listFiles();
				if (arrayOfFile != null) {
					int j = arrayOfFile.length;
					for (int i = 0; i < j; i++) {
						File f = arrayOfFile[i];
						ZNLog.d(TAG, "delete file path:" + f.getPath());
						deleteFiles(f);
					}
				}
			}
			paramFile.delete();
		}
	}

	/**
	 * 查找dirName文件夹
	 * 
	 * @param dirName 文件夹名
	 * @param path 查找的根目录
	 */
	public static File findDirectory(String dirName, String path) {
		// A path that does not exist is also not a directory, so it returns null here too.
		File root = new File(path);
		if (!root.isDirectory()) {
			ZNLog.d(TAG, "path is not a path");
			return null;
		}
		if (!root.exists()) {
			ZNLog.d(TAG, "path is not exist");
			return null;
		}
		File[] flist = root.listFiles();
		File retFile = null;
		for (File file : flist) {
			if (file.isDirectory()) {
				ZNLog.d(TAG, "find directory :" + dirName + "in path:"
						+ file.getAbsolutePath());
				// Searches deeper first; a matching child folder found later in this loop replaces
				// the deeper result, and a later subtree without a match keeps it.
				File found = findDirectory(dirName, file.getAbsolutePath());
				if (found != null) {
					retFile = found;
				}
				// The match is a substring test on the full absolute path, not on the folder name.
				// For example, "img" matches "/sdcard/images", and every subfolder matches when
				// path itself already contains dirName.
				if (file.getAbsolutePath().contains(dirName)) {
					retFile = file;
					ZNLog.d(TAG, "bingo,finally find u! path:" + file.getAbsolutePath());
				}
			}
		}
		return retFile;
	}
	
	
	
	/**
	 * 查找文件的路径
	 */
	public static File findFilePath(String filename, String path) {
		File root = new File(path);
		if (!root.isDirectory()) {
			ZNLog.d(TAG, "path is not a path");
			return null;
		}
		if (!root.exists()) {
			ZNLog.d(TAG, "path is not exist");
			return null;
		}
		File[] flist = root.listFiles();
		File retFile = null;
		for (File file : flist) {
			if (file.isDirectory()) {
				// Each later match overwrites retFile, so the result comes from the last matching
				// entry checked.
				File found = findFilePath(filename, file.getAbsolutePath());
				if (found != null) {
					retFile = found;
				}
			} else {
				// The file name is split from its directory and matches when it contains filename
				// as a substring. For example, "log" matches "catalog.txt".
				String[] strings = seperateDirAndFileName(file.getAbsolutePath());
				ZNLog.d(TAG, "search path:" + strings[0] + " filename :" + strings[1]);
				if (strings[1].contains(filename)) {
					retFile = file;
					ZNLog.d(TAG, "bingo! finally search! path:" + strings[0] + " filename :" + strings[1]);
				}
			}
		}
		return retFile;
	}

	/**
	 * 保存字符到data/name文件下
	 * 
	 * @param context
	 * @param name
	 * @param value 要写入文件的内容
	 * @param type Context.MODE_PRIVATE...
	 */
	public static void outputStream(Context context, String name, String value, int type) {
		FileOutputStream out;
		try {
			// type is the file mode for openFileOutput; for example, Context.MODE_APPEND adds to
			// the file instead of replacing it. Bytes use the platform default charset, and
			// failures are only logged.
			out = context.openFileOutput(name, type);
			out.write(value.getBytes());
			out.close();
		} catch (FileNotFoundException e) {
			ZNLog.printStacktrace(e);
		} catch (IOException e) {
			ZNLog.printStacktrace(e);
		}

	}

	/**
	 * 从data/name文件读取内容
	 * 
	 * @param context
	 * @param name
	 */
	public static String readInStream(Context context, String name) {
		FileInputStream in;
		try {
			in = context.openFileInput(name);
			ByteArrayOutputStream arrayOutputStream = new ByteArrayOutputStream();
			byte[] data = new byte[1024];
			int i = 0;
			while ((i = in.read(data, 0, data.length)) != -1) {
				arrayOutputStream.write(data, 0, i);
			}
			arrayOutputStream.close();
			in.close();
			return arrayOutputStream.toString();

		} catch (IOException e) {
			ZNLog.printStacktrace(e);
		}
		return null;
	}

	public static void renameFile(String oldPath, String newPath) {
		File oldFile = new File(oldPath);
		File newFile = new File(newPath);
		oldFile.renameTo(newFile);
	}

	/**
	 * 保存字符到SD卡目录
	 * 
	 * @param name
	 * @param value
	 */
	public static boolean saveFileToSDCard(String name, String value) {
		FileOutputStream out;
		String state = Environment.getExternalStorageState();
		// Writes only when external storage is mounted. false comes only from a failed open or
		// write, so an unmounted card returns true with nothing written.
		if (state.equals(Environment.MEDIA_MOUNTED)) {
			File sdCardDir = Environment.getExternalStorageDirectory();//获取SDCard目录
			File saveFile = new File(sdCardDir, name);
			try {
				out = new FileOutputStream(saveFile);
				out.write(value.getBytes());
				out.close();
			} catch (FileNotFoundException e) {
				ZNLog.printStacktrace(e);
				return false;
			} catch (IOException e) {
				ZNLog.printStacktrace(e);
				return false;
			}
		}
		return true;
	}

	public static void saveToFile(File file, String value, boolean append) {
		FileOutputStream out;
		try {
			// append true adds to the end of the file; false replaces its content.
			out = new FileOutputStream(file, append);
			out.write(value.getBytes());
			out.close();
		} catch (IOException e) {
			ZNLog.printStacktrace(e);
		}
	}

	/**
	 * 分离文件路径和文件名
	 * 
	 * @param path
	 */
	public static String[] seperateDirAndFileName(String path) {
		String[] strings = new String[2];
		// Splits at the last '/'. "/a/b/c.txt" gives ["/a/b", "c.txt"], "/c.txt" gives ["",
		// "c.txt"], "a/" gives ["a", ""], and "c.txt" gives null.
		if (!path.contains("/")) {
			return null;
		}
		int index = path.lastIndexOf("/");
		String name = path.substring(index + 1);
		strings[0] = path.substring(0, index);
		strings[1] = name;
		return strings;
	}

	/**
	 * 在下载目录中创建文件
	 */
	public File CreateFile(String fileName) throws IOException {
		// The file sits in a directory named after itself: "x.apk" gives
		// SDPATH/download/x.apk/x.apk. That directory must already exist, as CreateSDDir(fileName)
		// makes it, or createNewFile throws IOException.
		File file = new File(SDPATH + "/download/" + fileName + "/" + fileName);
		file.createNewFile();
		return file;
	}

	/**
	 * 在下载目录中创建目录
	 * 
	 * @param dirName
	 */
	public File CreateSDDir(String dirName) {
		File file = new File(SDPATH + "/download/" + dirName + "/");
		// mkdirs creates every missing level, including dld and download.
		file.mkdirs();
		return file;
	}

	/**
	 * 在文件目录下创建文件
	 */
	public File CreateSDFile(String fileName) throws IOException {
		// The name goes right after SDPATH's trailing slash, so the file lands in dld itself, and
		// that directory must already exist.
		File file = new File(SDPATH + fileName);
		file.createNewFile();
		return file;
	}

	public String GetSDPATH() {
		return SDPATH;
	}

	/***
	 * 根据文件名得到文件大小
	 * 
	 * @param fileName
	 */
	public long getFileSizes(String fileName) throws Exception {
		// Size is read from available() on a new stream, which is closed afterwards.
		FileInputStream in = new FileInputStream(new File(SDPATH + fileName));
		try {
			return in.available();
		} finally {
			in.close();
		}
	}

	public static File createNewFile(String path) {
		// path must contain '/'. Otherwise strings is null and strings[0] throws
		// NullPointerException. Only the last directory level is created.
		String[] strings = seperateDirAndFileName(path);
		File destDir = new File(strings[0]);
		if (!destDir.exists()) {
			destDir.mkdir();
		}
		return new File(destDir, strings[1]);
	}

	/**
	 * 删除文件或文件夹
	 * 
	 * @param path 要删除的路径
	 */
	public static void deleteFiles(String path) {
		// IsFileExists also returns false for paths without '/', so those paths are left alone.
		// Children go through the File overload, which deletes depth first.
		if (!IsFileExists(path)) {
			return;
		}
		File paramFile = new File(path);

		if (paramFile.isDirectory()) {
			File[] arrayOfFile = paramFile.listFiles();
			if (arrayOfFile != null) {
				int j = arrayOfFile.length;
				for (int i = 0; i < j; ++i) {
					File f = arrayOfFile[i];

					deleteFiles(f);
				}
			}
		}
		paramFile.delete();
	}

	/**
	 * The file path behind a picked Uri: a file Uri, a document of primary storage or of the media
	 * store, or a content Uri with a data column. Returns null when no local path is known.
	 */
	public static String getPath(Context context, Uri uri) {
		if (uri == null) {
			return null;
		}
		if ("file".equalsIgnoreCase(uri.getScheme())) {
			return uri.getPath();
		}
		if (DocumentsContract.isDocumentUri(context, uri)) {
			// A document id has the form type:id, e.g. "primary:Download/a.pdf" or "image:42".
			String[] split = DocumentsContract.getDocumentId(uri).split(":");
			// Only ids on the primary volume resolve: "primary:Download/a.pdf" becomes the
			// external storage directory plus "/Download/a.pdf". Other volumes give null.
			if ("com.android.externalstorage.documents".equals(uri.getAuthority())) {
				return "primary".equalsIgnoreCase(split[0]) && split.length > 1
						? Environment.getExternalStorageDirectory() + "/" + split[1] : null;
			}
			if ("com.android.providers.media.documents".equals(uri.getAuthority()) && split.length > 1) {
				// The type part picks the media table, and the id part is bound to _id: "image:42"
				// queries the images table for row 42. Types other than image, video and audio use
				// the general external files table.
				Uri contentUri = "image".equals(split[0]) ? MediaStore.Images.Media.EXTERNAL_CONTENT_URI
						: "video".equals(split[0]) ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI
						: "audio".equals(split[0]) ? MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
						: MediaStore.Files.getContentUri("external");
				return getDataColumn(context, contentUri, "_id=?", new String[] { split[1] });
			}
			// Other document providers resolve only for "raw" ids, whose second part is used
			// directly as the path.
			return "raw".equals(split[0]) && split.length > 1 ? split[1] : null;
		}
		// A content Uri outside the documents contract is queried directly for its data column;
		// any other scheme gives null.
		return "content".equalsIgnoreCase(uri.getScheme()) ? getDataColumn(context, uri, null, null) : null;
	}

	private static String getDataColumn(Context context, Uri uri, String selection, String[] args) {
		Cursor cursor = null;
		try {
			// Asks only for the data column and reads the first row. A null cursor or an empty
			// result gives null, and a RuntimeException from the provider is logged and gives
			// null. The cursor is closed in every case.
			cursor = context.getContentResolver().query(uri, new String[] { MediaStore.MediaColumns.DATA }, selection, args, null);
			return cursor != null && cursor.moveToFirst() ? cursor.getString(0) : null;
		} catch (RuntimeException e) {
			ZNLog.e(TAG, "getDataColumn: " + e.getMessage());
			return null;
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
	}

	/**
	 * A non-static inner class, so each instance needs an enclosing FileUtils.
	 */
	public class SeperateFile {
		public String path;
		public String name;
	}
}
