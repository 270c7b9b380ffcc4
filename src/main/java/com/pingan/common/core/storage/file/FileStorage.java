/*
 * Builds File locations for the app's storage areas. App-specific folders join a caller-supplied
 * baseDir with a fixed subpath under Context.getExternalFilesDir. Shared folders sit under the
 * external storage root, below PUBLIC_ZN_DIR, and are created on demand. Internal folders sit
 * under getFilesDir. The Context comes from the application object via getContext. A free-space
 * check compares the external storage's available bytes with MIN_AVAILABLE_SPACE.
 */
package com.pingan.common.core.storage.file;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;

import com.blankj.utilcode.util.Utils;

import java.io.File;

/**
 * app文件存储管理
 */

public class FileStorage {


    public static String DOWNLOAD_DIR = "/download/";

    public static String VIDEO_DIR = "/download/video/";

    public static String CACHE_DIR = "/cache/";

    public static String IMAGE_DIR = "/image/";

    public static String SCREENSHOT_IMGE_DIR = "/image/screenshot/";

    public static String TEMP_DIR = "/temp/";

    /*log日志 文件夹*/
    public static String LOGCAT_DIR = "/logcat/";
    public static String CRASH_DIR = "/crash/";

    //供其他模块使用的文件夹，作为规范入口统一管理
    public static String PUBLIC_ZN_DIR = "/pingan/zhiniao/";  //公共根目录
    public static String PADATA_DIR = "/PaData/";


    /**
     * Equals 20,971,520 bytes (20 MiB), the threshold used by isSDCardSpaceEnough.
     */
    public static int MIN_AVAILABLE_SPACE = 20 * 1024 * 1024;

    /**
     * 获取base下文件夹
     */
    public static File getExternalDataDir(String dirname) {

        // getExternalFilesDir creates the folder if needed, and returns null when shared storage
        // is unavailable, so every get*Dir(baseDir) caller can receive null.
        return getContext().getExternalFilesDir(dirname);
    }

    /**
     * 获取download路径
     */
    public static File getDownloadDir(String baseDir) {
        // For example, baseDir "course" gives "course/download/" under the app's external files
        // folder; the other baseDir methods differ only in the suffix.
        return FileStorage.getExternalDataDir(baseDir + DOWNLOAD_DIR);
    }

    /**
     * 获取图片路径
     */
    public static File getImageDir(String baseDir) {
        return FileStorage.getExternalDataDir(baseDir + IMAGE_DIR);
    }

    /**
     * 获取截屏图片路径
     */
    public static File getScreenshotDir(String baseDir) {
        return FileStorage.getExternalDataDir(baseDir + SCREENSHOT_IMGE_DIR);
    }

    /**
     * 获取缓存目录
     */
    public static File getCacheDir(String baseDir) {
        return FileStorage.getExternalDataDir(baseDir + CACHE_DIR);
    }

    /**
     * 获取视频下载目录
     */
    public static File getVideoDir(String projectName) {
        return FileStorage.getExternalDataDir(projectName + VIDEO_DIR);
    }

    /**
     * 获取临时目录
     */
    public static File getTempDir(String baseDir) {
        return FileStorage.getExternalDataDir(baseDir + TEMP_DIR);
    }

    public static File getCrashDir() {
        return getExternalPublicDir(CRASH_DIR);
    }

    /**
     * 获取获取Log路径
     */
    public static File getLogcatDir() {
        return getExternalPublicDir(LOGCAT_DIR);
    }


    public static File getPADataDir() {
        return getExternalPublicDir(PADATA_DIR);
    }


    public static File getExternalPublicDir(String dirname) {
        //Environment.getExternalStorageDirectory() : /SDCard
        File appDir = new File(Environment.getExternalStorageDirectory(),
                PUBLIC_ZN_DIR + dirname + File.separator);
        // mkdirs creates the whole missing parent chain on the first request, so later calls only
        // check existence.
        if (!appDir.exists()) {
            appDir.mkdirs();
        }
        return appDir;
    }


    /**
     * 获取私有目录路径
     */
    public static File getIntenalDataDir(String dirname) {
        // Unlike getExternalPublicDir, this only builds the path and does not create the folder.
        return new File(getContext().getFilesDir(), dirname);
    }

    /**
     * 获取应用程序上下文
     */
    public static Context getContext() {
        return Utils.getApp().getApplicationContext();
    }

    /**
     * 获取SD卡可用空间
     *
     * @return 返回字节数
     */
    public static long getSDAvailableSize() {
        // Measures the filesystem holding the external storage root, the same root used by
        // getExternalPublicDir.
        StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
        // 获取单个数据块的大小(Byte)
        long blockSize = stat.getBlockSize();
        // 空闲的数据块的数量
        long availableBlocks = stat.getAvailableBlocks();
        // Both factors are long, so the product does not overflow int range; e.g. 4096-byte blocks
        // × 10,000 free blocks = 40,960,000 bytes.
        return blockSize * availableBlocks;
    }


    public static boolean isSDCardSpaceEnough() {
        // Strictly greater: exactly 20,971,520 free bytes counts as not enough.
        if (getSDAvailableSize() > MIN_AVAILABLE_SPACE) {
            return true;
        }
        return false;
    }

}
