/*
 * Builds and creates the app's working directories under one root, which is external storage when
 * mounted and the app cache otherwise. It also offers small helpers for existence checks, reading
 * a file into bytes and recursive deletion. Paths come back as strings, and each subdirectory
 * getter creates its directory first if missing, so callers can write into the result at once. The
 * fallback root is cacheRoot, which only the constructor sets, so a FileUtils2 must be built with
 * a context before getScholDir runs while external storage is unmounted.
 */
package app.ui.util;

import android.content.Context;
import android.os.Environment;

import com.sylefen.manager_dhcx.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

public class FileUtils2 {

    /**
     * Fixed at class load from the external storage directory; the trailing slash lets file names
     * be appended directly.
     */
    public static String formatsDir = Environment.getExternalStorageDirectory() + "/formats/";

    public static String externalRoot = Environment.getExternalStorageDirectory().getPath();

    public static String cacheRoot = null;

    public FileUtils2(Context mContext) {
        cacheRoot = mContext.getCacheDir().getPath();//data/data/本应用包名/cache
    }

    /**
     * Files are deleted before their parent, and the directory itself goes only when it ends up
     * empty, so a child that fails to delete leaves its parent in place. A missing path returns at
     * once.
     */
    public static void deleteRecursively(File mFile) {
        if (!mFile.exists()) {
            return;
        }
        File[] files = mFile.listFiles();
        for (int i = 0; i < files.length; i++) {
            if (files[i].isDirectory()) {
                deleteRecursively(files[i]);
            } else {
                files[i].delete();
            }
        }
        if (mFile.listFiles().length == 0) {
            mFile.delete();
        }
    }

    public static String getScholDir() {

        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            return externalRoot + "/Scho";
        } else {
            return cacheRoot + "/Scho";
        }

    }

    public static String getCacheDir() {
        File file = new File(getScholDir() + "/cache");
        if (!file.exists()) {
            file.mkdirs();
        }
        return getScholDir() + "/cache";
    }

    public static String getCompressedUrlDir() {
        File file = new File(getScholDir() + "/CompressedUrl");
        if (!file.exists()) {
            file.mkdirs();
        }
        return getScholDir() + "/CompressedUrl";
    }

    public static String getConfigDir() {
        File file = new File(getScholDir() + "/config");
        if (!file.exists()) {
            file.mkdirs();
        }
        return getScholDir() + "/config";
    }

    public static String getCachePath() {
        return cacheRoot;
    }

    public static String getDownloadDir() {
        File file = new File(getScholDir() + "/Download");
        if (!file.exists()) {
            file.mkdirs();
        }
        return getScholDir() + "/Download";
    }

    public static String getImageCacheDir() {
        File file = new File(getScholDir() + "/ImageCache");
        if (!file.exists()) {
            file.mkdirs();
        } else if (!file.isDirectory()) {
            file.delete();
            file.mkdirs();
        }

        return getScholDir() + "/ImageCache";
    }

    public static String getKjCacheDir() {
        File file = new File(getScholDir() + "/KJCache");
        if (!file.exists()) {
            file.mkdirs();
        }

        return getScholDir() + "/KJCache";
    }

    public static String getTempDir() {
        File file = new File(getScholDir() + "/temp");
        if (!file.exists()) {
            file.mkdirs();
        }

        return getScholDir() + "/temp";
    }

    public static boolean fileExists(String filePath) {
        boolean isFileExist = false;
        File file = new File(filePath);
        if (file.exists()) {
            isFileExist = true;
        }
        return isFileExist;
    }

    public static byte[] readBytes(File file) {
        FileInputStream fis = null;

        try {
            fis = new FileInputStream(file);

            ByteArrayOutputStream bos = new ByteArrayOutputStream();

            byte[] buffer = new byte[1024];
            int len;
            // Reads in 1024-byte chunks until read returns -1 at end of file. An empty file gives
            // a zero-length array, while any open or read failure gives null.
            while ((len = fis.read(buffer)) != -1) {
                bos.write(buffer, 0, len);
            }
            fis.close();
            bos.close();

            return bos.toByteArray();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return null;
    }

    public static boolean deleteFile(String filePath) {
        boolean result = true;
        File file = new File(filePath);
        // A missing file counts as deleted: result starts true, and only a real delete attempt can
        // make it false.
        if (fileExists(filePath)) {
            result = file.delete();
        }
        return result;
    }

    public static void clearFormatsDir() {
        File file = new File(formatsDir);
        if (file.exists()) {
            if (file.isDirectory()) {
                File files[] = file.listFiles();
                for (File f : files) {
                    if (f.isFile()) {
                        f.delete();
                    } else if (f.isDirectory()) {
                        deleteRecursively(f);
                    }
                }
                // The contents are removed first because File.delete fails on a non-empty
                // directory; if formatsDir is a plain file, nothing is done.
                file.delete();
            }
        }
    }

    public static String getDcimDir(Context context) {
        // The folder sits under DCIM, is named by the app_name string resource and is created on
        // first call.
        File file = new File(Environment.getExternalStorageDirectory(), "/DCIM/" + context.getString(R.string.app_name));
        if (!file.exists()) {
            file.mkdirs();
        }
        return file.getPath();
    }

    /**
     * 应用的根目录（同 getScholDir）
     */
    public static String getRootDir() {
        return getScholDir();
    }

    /**
     * 应用自己的文件目录（同 getScholDir），选图时排除其中的图片
     */
    public static String getAppDir() {
        return getScholDir();
    }

}
