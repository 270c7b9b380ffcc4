/*
 * Continues a comment submission once PictureDownloader finishes. It dismisses progress, then
 * rejects the batch if any image failed or none came back. Otherwise it binds the images to the
 * activity and uploads them together with the comment held by the submitter.
 */
package app.circle.callback;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.modules.circle.activity.AnswerDetailActivity;

import app.ui.util.CommonUtils;
import app.picture.download.PictureDownloader;

import java.util.List;

/**
 * Callback after image download completes for comment submission.
 * Accesses the Activity through AnswerDetailCommentSubmitter.
 */
public class AnswerDetailUploadCallback implements PictureDownloader.DownloadListener {

    public final AnswerDetailCommentSubmitter holder;

    public AnswerDetailUploadCallback(AnswerDetailCommentSubmitter holder) {
        this.holder = holder;
    }

    @Override
    public void onDownloadFinished(List<String> imagePaths, int failedCount) {
        holder.activity.dismissProgressDialog();
        // One failure aborts the whole submission. For example, 3 paths with failedCount 1 shows
        // the image error toast and uploads nothing; a null list is caught here before isEmpty is
        // called.
        if (failedCount > 0 || imagePaths == null || imagePaths.isEmpty()) {
            AnswerDetailActivity activity = holder.activity;
            AnswerDetailActivity.showImageErrorToast(activity, activity.getString(R.string.circle_topic_info_activity_007));
            return;
        }

        if (CommonUtils.isCollectionEmpty(imagePaths)) {
            AnswerDetailActivity activity = holder.activity;
            AnswerDetailActivity.onResult(activity, holder.comment);
        } else {
            AnswerDetailActivity activity = holder.activity;
            AnswerDetailActivity.bindImages(activity, imagePaths);
            // The upload array is built from the activity's getUploadedPaths list, read after
            // bindImages has run and sized to that list's current size.
            AnswerDetailActivity.uploadCommentImages(activity, holder.comment,
                    AnswerDetailActivity.getUploadedPaths(activity)
                            .toArray(new String[AnswerDetailActivity.getUploadedPaths(activity).size()]));
        }
    }
}
