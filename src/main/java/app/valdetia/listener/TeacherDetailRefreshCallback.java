/*
 * Handles the reply to posting a comment on the teacher detail page. On success it resets paging,
 * clears the uploaded image URLs, deletes the draft and reloads comments from page 1. It also
 * closes the reply dialog if it is open, scrolls to the top and shows the message list. On failure
 * it shows errorMsg and calls triggerResetComments.
 */
package app.valdetia.listener;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.modules.valdetia.activity.TeacherDetailInfoActivity;

import app.comment.util.DraftUtils;
import app.http.callbacks.HttpCallback;

/**
 * 发表留言回调
 */
public class TeacherDetailRefreshCallback extends HttpCallback {

    public final TeacherDetailInfoActivity activity;

    public TeacherDetailRefreshCallback(TeacherDetailInfoActivity activity) {
        this.activity = activity;
    }

    /**
     * 发表成功后提示成功，页码重置为1，清空已上传图片网址，删除草稿，
     * 重新加载留言列表，关闭留言对话框，并将列表滚动到顶部。
     *
     * @param data 返回的数据。
     * @param total 结果总数。
     * @param message 附加信息。
     */
    @Override
    public void onSuccess(String data, int total, String message) {
        TeacherDetailInfoActivity.showStatus(activity, activity.getString(R.string.teacher_message_fragment_004));
        // The page is set to 1 before triggerLoadComments so the load callback clears the old list
        // and the new comment appears in a fresh first page.
        TeacherDetailInfoActivity.setPage(activity, 1);
        // Clearing the list lets the next post's upload count start from zero, which the upload
        // callback's size check depends on.
        TeacherDetailInfoActivity.getCommentImageUrls(activity).clear();
        DraftUtils.deleteDraft(String.valueOf(TeacherDetailInfoActivity.getTeacher(activity).getId()));
        TeacherDetailInfoActivity.triggerLoadComments(activity);

        // The null and isShowing checks let this run when the dialog was never created or is
        // already closed; the content is cleared before cancel is called.
        if (TeacherDetailInfoActivity.getReplyDialog(activity) != null && TeacherDetailInfoActivity.getReplyDialog(activity).isShowing()) {
            TeacherDetailInfoActivity.getReplyDialog(activity).clearContent();
            TeacherDetailInfoActivity.getReplyDialog(activity).cancel();
        }
        TeacherDetailInfoActivity.getCommentList(activity).smoothScrollToPosition(0);
        TeacherDetailInfoActivity.toggleMessageList(activity, true);
    }

    /**
     * 请求失败后，提示失败信息，更新留言列表状态。
     *
     * @param errorCode 错误码。
     * @param errorMsg 错误消息。
     */
    @Override
    public void onFailure(int errorCode, String errorMsg) {
        TeacherDetailInfoActivity.showHint(activity, errorMsg);
        TeacherDetailInfoActivity.triggerResetComments(activity);
    }
}
