/*
 * Forwards a click on the add placeholder to the adapter's onAddClicked.
 */
package app.course.picker;

import android.view.View;

/**
 * 添加课程的点击处理
 */
public class AddCourseClickListener implements View.OnClickListener {
    public final CoursePickerAdapter picker;

    public AddCourseClickListener(CoursePickerAdapter picker) {
        this.picker = picker;
    }

    @Override
    public void onClick(View v) {
        picker.onAddClicked();
    }
}
