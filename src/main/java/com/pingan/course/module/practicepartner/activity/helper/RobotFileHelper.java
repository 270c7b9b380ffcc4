/*
 * Builds storage paths scoped to the logged-in user and to an exercise, then finds or deletes
 * files under them. getResourcePath is the root for every other path: it takes the SdcardUtil path
 * or falls back to the app files directory, then appends PATH_APP and the login umid.
 * getRobotFilePath adds the exercise id. getEmotionVideoPath resolves a file inside that
 * directory, and getNewFilePath builds a new file path there. Failures come back as an empty
 * string, and deleteZipFile swallows its exceptions.
 */
package com.pingan.course.module.practicepartner.activity.helper;

import android.content.Context;
import android.text.TextUtils;

import com.pingan.common.core.log.ZNLog;
import com.pingan.jar.utils.common.LoginBusiness;
import com.pingan.jar.utils.tools.FileUtil;
import com.pingan.jar.utils.tools.SdcardUtil;

import java.io.File;

public class RobotFileHelper {
    public static final String TAG = "RobotFileHelper";

    public static final String PATH_APP = "pingan/zhiniao/practice";

    /**
     * Returns an absolute path only for an existing regular file. An empty fileName, an
     * unresolvable root, a missing file or a directory each give an empty string.
     */
    public static String getEmotionVideoPath(Context cxt, String exerciseId, String fileName) {
        if (TextUtils.isEmpty(fileName)){
            return "";
        }
        String robotPath = getRobotFilePath(cxt,exerciseId);
        if (TextUtils.isEmpty(robotPath)) {
            return "";
        }
        File videoFile = new File(robotPath + "/" + fileName);

        if (videoFile != null && videoFile.exists() && videoFile.isFile()) {
            return videoFile.getAbsolutePath();
        }

        return "";
    }

    public static String getNewFilePath(Context cxt, String exerciseId, String fileName, String suffix) {
        String resPath = getResourcePath(cxt);
        if (TextUtils.isEmpty(resPath)) {
            return "";
        }

        // The suffix is appended verbatim: name "a" with suffix ".mp4" gives
        // root/exerciseId/a.mp4, and an empty suffix leaves the name bare.
        String path = resPath + "/" + exerciseId + "/" + fileName;
        if(!TextUtils.isEmpty(suffix)){
            path = path+suffix;
        }
        FileUtil.createPreDir(path);
        ZNLog.d(TAG,"getNewFileName() called : exerciseId = ["+exerciseId+"], typeString = ["+suffix+"], path = ["+path+"]");

        return path;
    }

    public static String getResourcePath(Context cxt) {
        String sdcard = SdcardUtil.getSDPath(true);

        if (TextUtils.isEmpty(sdcard)) {
            sdcard = cxt.getFilesDir().getAbsolutePath();
        }

        if (TextUtils.isEmpty(sdcard)) {
            return "";
        }
        String path;
        // Avoids a doubled separator: "/x/" and "/x" both give "/x/pingan/zhiniao/practice".
        if (sdcard.endsWith("/")) {
            path = sdcard + PATH_APP;
        } else {
            path = sdcard + "/" + PATH_APP;
        }

        // Each login umid gets its own directory, so different users' files stay apart.
        path +=  "/" + LoginBusiness.getInstance().getLoginUmid();

        // A .nomedia file tells the Android media scanner to skip this directory tree.
        FileUtil.createFile(path+"/.nomedia");
        return path;
    }

    public static String getRobotFilePath(Context cxt, String exerciseId) {
        String resPath = getResourcePath(cxt);
        if (TextUtils.isEmpty(resPath)) {
            return "";
        }

        String path = resPath + "/" + exerciseId ;

        ZNLog.d(TAG,"getNewFileName() called : exerciseId = ["+exerciseId+"], path = ["+path+"]");

        return path;
    }


    public static void deleteZipFile(Context context,String exerciseId) {
        try {
            File file = new File(getRobotFilePath(context,exerciseId));
            // Only top-level files whose text after the last dot is exactly "zip" are deleted, and
            // directories are skipped. A name with no dot is compared whole, since lastIndexOf
            // gives -1 and substring(0) keeps the full name. A missing directory makes listFiles
            // return null, and the resulting exception is caught.
            for (File subFile : file.listFiles()) {
                if (!subFile.isDirectory()) {
                    String extensionStr = subFile.getName().substring(subFile.getName().lastIndexOf(".") + 1);
                    if (extensionStr.equals("zip")) {
                        subFile.delete();
                    }
                }
            }
        }catch(Exception e){
            e.printStackTrace();
        }
    }

}
