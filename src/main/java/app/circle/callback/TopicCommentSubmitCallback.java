/*
 * Finishes sending a topic comment after PictureDownloader has processed its images. It first
 * dismisses the progress dialog, and any error or empty result shows an upload error and stops.
 * Otherwise it records the anonymous flag, replaces the activity's attached paths with the
 * returned addresses and hands the comment and those paths to the upload step.
 */
package app.circle.callback;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.modules.circle.activity.CircleTopicInfoActivity;

import java.util.List;

import app.picture.download.PictureDownloader;
import app.ui.util.CommonUtils;

public class TopicCommentSubmitCallback implements PictureDownloader.DownloadListener {
    public final TopicCommentSubmitter holder;

    /**
     * The choice passed in from the comment dialog, stored on the activity as 1 for true and 0 for
     * false.
     */
    public final boolean flag;

    @Override
    public void onDownloadFinished(final List<String> urls, final int errorCount) {
        this.holder.activity.dismissProgressDialog();
        if (errorCount > 0 || urls == null || urls.isEmpty()) {
            CircleTopicInfoActivity.showUploadError(this.holder.activity, this.holder.activity.getString(R.string.circle_topic_info_activity_007));
            return;
        }
        CircleTopicInfoActivity.setAnonymousFlag(this.holder.activity, this.flag ? 1 : 0);
        if (CommonUtils.isCollectionEmpty(urls)) {
            CircleTopicInfoActivity.sendComment(this.holder.activity, this.holder.comment);
            return;
        }
        CircleTopicInfoActivity.getImageUrls(this.holder.activity).clear();// 清空已上传的地址
        CircleTopicInfoActivity.getAttachedPaths(this.holder.activity).clear();
        CircleTopicInfoActivity.getAttachedPaths(this.holder.activity).addAll(urls);// 保存集合
        // The array is sized from the list just filled, so it holds exactly the returned
        // addresses, in order.
        CircleTopicInfoActivity.uploadImagesOf(this.holder.activity, this.holder.comment, CircleTopicInfoActivity
                .getAttachedPaths(this
                        .holder.activity).toArray(new String[CircleTopicInfoActivity.getAttachedPaths(this.holder
                        .activity).size()]));
    }

    public TopicCommentSubmitCallback(final TopicCommentSubmitter submitter, final boolean flag) {
        this.holder = submitter;
        this.flag = flag;
    }
}
