/*
 * Specialises the course picker adapter for the topic posting screen. Its add and delete clicks go
 * to PostTopicActivity, which picks new courses or removes one by position.
 */
package app.circle.callback;

import android.content.Context;

import app.course.picker.CoursePickerAdapter;
import com.sylefen.saas_reconfiguration.modules.circle.activity.PostTopicActivity;

import java.util.List;

/**
 * Adapter for PostTopicActivity tag list with override of add/delete callbacks.
 */
public class PostTopicTagAdapter extends CoursePickerAdapter {

    public final PostTopicActivity activity;

    public PostTopicTagAdapter(PostTopicActivity activity, Context context, List data) {
        super(context, data);
        this.activity = activity;
    }

    @Override
    public void onAddClicked() {
        PostTopicActivity.pickCoursesFrom(activity);
    }

    @Override
    public void onDeleteClicked(int position) {
        // position is the adapter position that CoursePickerAdapter passes in, used unchanged as
        // the index of the course to remove.
        PostTopicActivity.removeCourseFrom(activity, position);
    }
}
