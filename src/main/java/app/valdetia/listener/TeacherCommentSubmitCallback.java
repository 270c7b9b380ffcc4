/*
 * Collects the results of uploading comment images one by one. Each success adds its URL to the
 * activity's comment image URL list. Once that list is as long as the activity's image path list,
 * the progress dialog is closed and triggerReply sends the comment. A failure closes the dialog
 * and shows an alert.
 */
package app.valdetia.listener;

import com.sylefen.saas_reconfiguration.modules.comments.bean.CommentVo2;
import com.sylefen.saas_reconfiguration.modules.valdetia.activity.TeacherDetailInfoActivity;

import app.upload.UploadListener;

/**
 * 留言图片上传结果回调
 */
public class TeacherCommentSubmitCallback implements UploadListener {

    public final TeacherDetailInfoActivity activity;
    public final CommentVo2 comment;

    public TeacherCommentSubmitCallback(TeacherDetailInfoActivity activity, CommentVo2 comment) {
        this.activity = activity;
        this.comment = comment;
    }

    /**
     * 上传失败回调，显示警告信息。
     *
     * @param code 失败码。
     * @param message 警告内容。
     */
    @Override
    public void onFailure(int code, String message) {
        activity.dismissProgressDialog();
        TeacherDetailInfoActivity.showAlert(activity, message);
    }

    /**
     * 上传成功回调，记录图片网址，全部上传完成后发送留言。
     *
     * @param url 图片网址。
     */
    @Override
    public void onSuccess(String url) {
        TeacherDetailInfoActivity.getCommentImageUrls(activity).add(url);
        // The check uses ==, so the reply is sent once, when the last upload arrives; with 3
        // images, the third success sends it. The URL list must start empty for each send, and the
        // post callback clears it after a successful post.
        if (TeacherDetailInfoActivity.getCommentImageUrls(activity).size() == TeacherDetailInfoActivity.getImageUrls(activity).size()) {
            try {
                activity.dismissProgressDialog();
                TeacherDetailInfoActivity.triggerReply(activity, comment);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 上传进度回调，不做处理。
     *
     * @param current 当前进度。
     * @param total 总进度。
     */
    @Override
    public void onProgress(long current, long total) {
    }
}
