/*
 * Receives the local image paths that were prepared for a vote subject and starts uploading the
 * first one. Upload results go to ClassPostVoteUploadCallback, which gets the subject and activity
 * through this listener.
 */
package app.project.listener;

import app.picture.download.PictureDownloader;
import app.upload.PrimaryUploader;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.modules.circle.bean.DiscussVoteSubjectPVo;
import com.sylefen.saas_reconfiguration.modules.project.activity.ClassPostVoteActivity;

import java.io.File;
import java.util.List;

/**
 * 本地图片选择回调
 */
public class ClassPostVoteImageSelectListener implements PictureDownloader.DownloadListener {
    public final DiscussVoteSubjectPVo subject;
    public final ClassPostVoteActivity activity;

    public ClassPostVoteImageSelectListener(ClassPostVoteActivity activity, DiscussVoteSubjectPVo subject) {
        this.activity = activity;
        this.subject = subject;
    }

    @Override
    public void onDownloadFinished(List<String> paths, int errorCount) {
        // Any error count above zero, or a null or empty path list, ends the flow: the progress
        // dialog closes and an error is shown.
        if (errorCount > 0 || paths == null || paths.isEmpty()) {
            activity.dismissProgressDialog();
            ClassPostVoteActivity.showPickImageError(activity, activity.getString(R.string.class_post_vote_activity_009));
        } else {
            // Only paths.get(0) is uploaded, and any further paths are ignored. The progress
            // dialog stays open on this branch.
            PrimaryUploader uploader = new PrimaryUploader(ClassPostVoteActivity.getContext(activity), new File(paths.get(0)), "8");
            uploader.upload(new ClassPostVoteUploadCallback(this));
        }
    }
}
