/*
 * Keeps the unsent Q/A comment as a draft under the activity's draft key when its dialog is
 * cancelled, then shows the comment bar again.
 */
package app.enterprise.classlist.listener;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;

import com.sylefen.saas_reconfiguration.modules.enterprise.newclass.activity.ClassQaActivity;

import app.comment.util.DraftUtils;

/**
 * Q/A 评论弹框取消回调
 */
public class QaCancelListener implements DialogInterface.OnCancelListener {

    public final ClassQaActivity activity;

    public QaCancelListener(ClassQaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        String content = ClassQaActivity.getCommentDialog(this.activity).getContentText();
        // Empty text deletes any stored draft instead of saving an empty one; the draft view is
        // updated from the same text in both cases.
        if (TextUtils.isEmpty(content)) {
            DraftUtils.deleteDraft(ClassQaActivity.getDraftKey(this.activity));
        } else {
            DraftUtils.saveDraft(ClassQaActivity.getDraftKey(this.activity), content);
        }
        DraftUtils.setDraftView(ClassQaActivity.getDraftView(this.activity), content);
        ClassQaActivity.getCommentBar(this.activity).setVisibility(View.VISIBLE);
    }
}
