/*
 * Download helpers: one derives the encrypted output path from a record's store path, the other
 * checks that a course's download URL ends in a file name with an extension.
 */
package app.usercenter.download.util;

import android.text.TextUtils;

import com.sylefen.saas_reconfiguration.modules.course.bean.CourseVo;
import com.sylefen.saas_reconfiguration.modules.usercenter_download.db.DownloadInfo;

public class DownloadFiles {
    public static String getEncryptedPath(DownloadInfo info) {
        String filePath = info.getStorePath();
        // The last extension is swapped for .schosec, so /a/video.mp4 becomes /a/video.schosec. A
        // path with no dot makes lastIndexOf return -1, and substring then throws.
        filePath = filePath.replace(filePath.substring(filePath.lastIndexOf('.'), filePath.length()), ".schosec");
        return filePath;
    }

    public static boolean isValidDownloadUrl(CourseVo course) {
        if (course == null) return false;
        String downloadUrl = course.getDownloadUrl();
        if (TextUtils.isEmpty(downloadUrl)) {
            return false;
        }
        // For .../files/notes.pdf the name is notes.pdf and the extension is pdf; a name ending in
        // a dot, such as notes., has an empty extension and returns false.
        String fileName = downloadUrl.substring(downloadUrl.lastIndexOf('/') + 1);
        if (!TextUtils.isEmpty(fileName) && fileName.contains(".")) {
            String fileExt = fileName.substring(fileName.lastIndexOf(".") + 1);
            return !TextUtils.isEmpty(fileExt);
        }
        return false;
    }
}
