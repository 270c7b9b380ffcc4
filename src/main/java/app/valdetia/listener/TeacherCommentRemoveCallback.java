package app.valdetia.listener;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.modules.valdetia.activity.TeacherDetailInfoActivity;

import app.http.callbacks.HttpCallback;
import app.ui.util.CommonUtils;

/**
 * 删除留言信息回调
 */
public class TeacherCommentRemoveCallback extends HttpCallback {

    /**
     * The listener that created this callback; its activity is the page being changed.
     */
    public final TeacherCommentRemoveListener outer;
    public final int position;
    private final Object comment;

    public TeacherCommentRemoveCallback(TeacherCommentRemoveListener outer, int position) {
        this.outer = outer;
        this.position = position;
        this.comment = TeacherDetailInfoActivity.getComments(outer.activity).get(position);
    }

    /**
     * 请求删除留言成功后，从留言列表中移除该留言并更新界面，
     * 留言数减一（不小于0），更新留言数量标签
     *
     * @param data 返回的数据。
     * @param total 结果总数。
     * @param message 附加信息。
     */
    @Override
    public void onSuccess(String data, int total, String message) {
        TeacherDetailInfoActivity.showTip(outer.activity, outer.activity.getString(R.string.teacher_message_fragment_005));
        // The comment is taken when the request is made and removed as an item rather than by
        // position, so changes to the list before this reply do not shift it.
        TeacherDetailInfoActivity.getComments(outer.activity).remove(comment);
        TeacherDetailInfoActivity.getCommentAdapter(outer.activity).notifyDataSetChanged();

        TeacherDetailInfoActivity.triggerResetComments(outer.activity);

        // The count can drop below zero, for example when it was already 0, so it is clamped back
        // to 0 before display.
        TeacherDetailInfoActivity.decrementRemaining(outer.activity);
        if (TeacherDetailInfoActivity.getRemainingMessages(outer.activity) < 0) {
            TeacherDetailInfoActivity.setRemaining(outer.activity, 0);
        }
        TeacherDetailInfoActivity.getMessageCountText(outer.activity)
                .setText(TeacherDetailInfoActivity.getRemainingMessages(outer.activity) + "");
        // The count label is shown only when at least one message remains.
        CommonUtils.setVisible(TeacherDetailInfoActivity.getMessageCountText(outer.activity),
                TeacherDetailInfoActivity.getRemainingMessages(outer.activity) > 0);
    }

    /**
     * 删除留言请求失败，提示失败信息。
     *
     * @param errorCode 错误码。
     * @param errorMsg 错误消息。
     */
    @Override
    public void onFailure(int errorCode, String errorMsg) {
        TeacherDetailInfoActivity.showMessage(outer.activity, errorMsg);
    }
}
