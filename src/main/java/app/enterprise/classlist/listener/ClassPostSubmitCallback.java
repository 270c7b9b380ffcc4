/*
 * Continues a post submission once its images have been downloaded. If nothing failed and at least
 * one URL came back, it stores the URLs on the activity and sends the post with the title and
 * content captured at construction. Otherwise it dismisses the progress dialog and shows a fixed
 * toast.
 */
package app.enterprise.classlist.listener;

import app.picture.download.PictureDownloader;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.modules.enterprise.newclass.activity.ClassPostActivity;

import java.util.List;

public class ClassPostSubmitCallback implements PictureDownloader.DownloadListener {

    public final ClassPostActivity activity;
    public final String title;
    public final String content;

    public ClassPostSubmitCallback(ClassPostActivity activity, String title, String content) {
        this.activity = activity;
        this.title = title;
        this.content = content;
    }

    @Override
    public void onDownloadFinished(List<String> downloadedUrls, int failCount) {
        // One failed download cancels the whole send, and a null or empty list counts as a failure
        // too; for example, 3 URLs with failCount 1 takes the else branch.
        if (failCount <= 0 && downloadedUrls != null && !downloadedUrls.isEmpty()) {
            // localUrls is set before sendPost, which is passed only the title and content.
            activity.localUrls = downloadedUrls;
            activity.sendPost(title, content);
        } else {
            activity.dismissProgressDialog();
            ClassPostActivity.showToast(activity, activity.getString(R.string.class_post_activity_009));
        }
    }
}
