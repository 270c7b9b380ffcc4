/*
 * Course picker adapter for the answer editor that passes its add and delete buttons on to the
 * editor screen. Add opens the course source dialog, and delete removes the course at the clicked
 * position. The course list goes straight to CoursePickerAdapter.
 */
package app.circle.callback;

import android.content.Context;

import com.sylefen.saas_reconfiguration.modules.circle.activity.PostAnswerActivity;

import app.course.picker.CoursePickerAdapter;

import java.util.List;

public class PostAnswerAdapter extends CoursePickerAdapter {
    public final PostAnswerActivity activity;

    @Override
    public void onAddClicked() {
        PostAnswerActivity.openCourseSourceDialog(this.activity);
    }

    @Override
    public void onDeleteClicked(final int position) {
        PostAnswerActivity.removeCourseAt(this.activity, position);
    }

    public PostAnswerAdapter(final PostAnswerActivity activity, final Context context, final
    List courses) {
        super(context, courses);
        this.activity = activity;
    }
}
