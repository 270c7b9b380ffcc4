/*
 * Collects image upload results for a vote comment. Each successful upload adds its result to the
 * screen's uploaded list, and when that list's size equals the pending image count, the comment is
 * submitted with the images. Progress is ignored; a failure shows an error and hides loading.
 */
package app.circle.callback;

import com.sylefen.saas_reconfiguration.modules.circle.activity.CircleVoteInfoActivity;
import com.sylefen.saas_reconfiguration.modules.comments.bean.CommentVo2;

import app.upload.UploadListener;

/**
 * 投票评论图片上传回调监听器
 */
public class VoteUploadCallback implements UploadListener {
    public final CircleVoteInfoActivity activity;
    /**
     * The comment to submit once all images are uploaded.
     */
    public final CommentVo2 vo;

    public VoteUploadCallback(CircleVoteInfoActivity activity, CommentVo2 vo) {
        this.activity = activity;
        this.vo = vo;
    }

    @Override
    public void onProgress(long byteCount, long totalSize) {

    }

    @Override
    public void onFailure(int errorCode, String error) {
        CircleVoteInfoActivity.showUploadError(activity, error);
        // 隐藏加载
        activity.hideLoading();

    }

    @Override
    public void onSuccess(String jsonResult) {
        CircleVoteInfoActivity.getUploadedImages(activity).add(jsonResult);
        // Submission is triggered by size equality; with 3 pending images, the third success
        // submits.
        if (CircleVoteInfoActivity.getUploadedImages(activity).size()
                == CircleVoteInfoActivity.getPendingImages(activity).size()) {
            // 上传成功
            try {
                activity.hideLoading();
                // Exceptions from hiding loading or submitting are caught and printed, so none
                // reach the upload caller.
                CircleVoteInfoActivity.submitCommentWithImages(activity, vo);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
