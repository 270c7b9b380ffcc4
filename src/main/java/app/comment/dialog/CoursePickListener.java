/*
 * Handles the two-item course picker menu. Item 0 opens the full course list and item 1 opens the
 * study collection, each in pick mode and carrying the dialog's current courses wrapped in a
 * CoursePickUtilsVo.
 */
package app.comment.dialog;

import android.content.Intent;

import com.sylefen.saas_reconfiguration.modules.circle.activity.StudyCollectionActivity;
import com.sylefen.saas_reconfiguration.modules.circle.bean.CoursePickUtilsVo;
import com.sylefen.saas_reconfiguration.modules.study.activity.AllCourseActivity;

import app.dialog.BottomMenuDialog;

public class CoursePickListener implements BottomMenuDialog.ItemClickCallback {

    public final CommentDialog owner;

    public CoursePickListener(CommentDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onItemSelected(int itemIndex) {
        // Any index other than 0 or 1 does nothing. Both branches launch from the dialog's
        // activity with the same request code, so results from either screen return under one
        // code.
        if (itemIndex == 0) {
            Intent intent = new Intent(CommentDialog.getActivity(owner), AllCourseActivity.class);
            intent.putExtra("pick_mode", true);
            intent.putExtra("pick_course_vo", new CoursePickUtilsVo(CommentDialog.getCourses(owner)));
            CommentDialog.getActivity(owner).startActivityForResult(intent, 10003);
        } else if (itemIndex == 1) {
            Intent intent = new Intent(CommentDialog.getActivity(owner), StudyCollectionActivity.class);
            intent.putExtra("pick_mode", true);
            intent.putExtra("pick_course_vo", new CoursePickUtilsVo(CommentDialog.getCourses(owner)));
            CommentDialog.getActivity(owner).startActivityForResult(intent, 10003);
        }
    }
}
