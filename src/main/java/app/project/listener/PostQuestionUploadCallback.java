/*
 * Receives the result of a picture download for the post-question screen. A complete, non-empty
 * result is stored on the activity as its local URLs, and the question is then published with the
 * file path and name captured at construction. Otherwise the flow stops with a message.
 */
package app.project.listener;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.modules.project.activity.ClassPostQuestionActivity;

import java.util.List;

import app.picture.download.PictureDownloader;

public class PostQuestionUploadCallback implements PictureDownloader.DownloadListener {

    public final ClassPostQuestionActivity activity;
    public final String filePath;
    public final String fileName;

    public PostQuestionUploadCallback(ClassPostQuestionActivity activity, final String filePath, final String fileName) {
        this.activity = activity;
        this.filePath = filePath;
        this.fileName = fileName;
    }

    @Override
    public void onDownloadFinished(List<String> urls, int errorCount) {
        // Even one failure aborts the flow. For example, 3 URLs with 1 error still stop here, and
        // nothing is published.
        if ((errorCount > 0) || (urls == null) || (urls.isEmpty())) {
            activity.dismissProgressDialog();
            ClassPostQuestionActivity.showMessage(activity, activity.getString(R.string.class_post_question_activity_012));
            return;
        }
        activity.localUrls = urls;
        activity.publishQuestion(filePath, fileName);
    }
}
