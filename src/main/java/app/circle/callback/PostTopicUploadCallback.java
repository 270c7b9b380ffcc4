/*
 * Continues topic publishing after PictureDownloader finishes: if any image failed or none came
 * back, it shows a warning; otherwise it publishes the downloaded paths.
 */
package app.circle.callback;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.modules.circle.activity.PostTopicActivity;

import app.picture.download.PictureDownloader;

import java.util.List;

/**
 * Callback invoked after image download completes for topic publishing.
 */
public class PostTopicUploadCallback implements PictureDownloader.DownloadListener {

    public final PostTopicActivity activity;

    public PostTopicUploadCallback(PostTopicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDownloadFinished(List<String> paths, int errCount) {
        // Any failure aborts: 4 paths with errCount 1 stop publishing. The progress dialog is
        // dismissed only on this path.
        if (errCount > 0 || paths == null || paths.isEmpty()) {
            activity.dismissProgressDialog();
            PostTopicActivity.showWarningToast(activity, activity.getString(R.string.post_topic_activity_012));
            return;
        }

        // The progress dialog is left showing here while publishWithImagesFrom continues with the
        // paths.
        PostTopicActivity.publishWithImagesFrom(activity, paths);
    }
}
