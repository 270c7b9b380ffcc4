/*
 * When the comment dialog on CourseInfoActivity is cancelled, the typed text is saved as a draft
 * keyed by the course id, or the draft is deleted if the text is empty. The text is then mirrored
 * into the comment input, and the bottom bar is shown again.
 */
package app.course.callback;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;

import app.comment.util.DraftUtils;
import com.sylefen.saas_reconfiguration.modules.course.activity.CourseInfoActivity;

/**
 * 课程详情取消监听器
 */
public class CourseInfoCancelListener implements DialogInterface.OnCancelListener {
    public final CourseInfoActivity activity;

    public CourseInfoCancelListener(CourseInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        String draft = CourseInfoActivity.getCommentDialog(activity).getInputText();
        if (TextUtils.isEmpty(draft)) {
            DraftUtils.deleteDraft(String.valueOf(CourseInfoActivity.getCourseId(activity)));
        } else {
            DraftUtils.saveDraft(String.valueOf(CourseInfoActivity.getCourseId(activity)), draft);
        }
        // The input view gets the raw text in both branches, including when it is empty.
        DraftUtils.setDraftView(CourseInfoActivity.getCommentInput(activity), draft);
        CourseInfoActivity.getBottomBar(activity).setVisibility(View.VISIBLE);
    }
}
