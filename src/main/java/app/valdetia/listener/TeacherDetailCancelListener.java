/*
 * When the comment dialog is cancelled, keeps its text as a draft keyed by the teacher id. Empty
 * or null text deletes the draft, and any other text saves it. The draft view is then updated with
 * the same text.
 */
package app.valdetia.listener;

import android.content.DialogInterface;
import android.text.TextUtils;

import com.sylefen.saas_reconfiguration.modules.valdetia.activity.TeacherDetailInfoActivity;

import app.comment.util.DraftUtils;

/**
 * 留言框取消监听：内容为空则删除草稿，否则保存草稿，
 * 并更新底部草稿显示。
 */
public class TeacherDetailCancelListener implements DialogInterface.OnCancelListener {

    public final TeacherDetailInfoActivity activity;

    public TeacherDetailCancelListener(TeacherDetailInfoActivity activity) {
        this.activity = activity;
    }

    /**
     * 当对话框被取消时，执行该方法。
     * @param dialog 对话框对象
     */
    @Override
    public void onCancel(DialogInterface dialog) {
        String draft = TeacherDetailInfoActivity.getReplyDialog(activity).getContentText();
        if (TextUtils.isEmpty(draft)) {
            // The key is the teacher id as a string, the same key the post success callback
            // deletes.
            DraftUtils.deleteDraft(String.valueOf(TeacherDetailInfoActivity.getTeacher(activity).getId()));
        } else {
            DraftUtils.saveDraft(String.valueOf(TeacherDetailInfoActivity.getTeacher(activity).getId()), draft);
        }
        DraftUtils.setDraftView(TeacherDetailInfoActivity.getMessageTips(activity), draft);
    }
}
