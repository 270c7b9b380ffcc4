/*
 * Forwards a delete click to the adapter's onDeleteClicked, with the row position captured when
 * the row view was bound.
 */
package app.course.picker;

import android.view.View;

/**
 * 删除课程的点击处理
 */
public class CourseDeleteClickListener implements View.OnClickListener {
    public final CoursePickerAdapter picker;
    public final int position;

    public CourseDeleteClickListener(CoursePickerAdapter picker, int position) {
        this.picker = picker;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        picker.onDeleteClicked(position);
    }
}
