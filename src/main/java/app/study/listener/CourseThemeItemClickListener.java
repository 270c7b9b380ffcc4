/*
 * Click handler for one course theme row: it keeps the row position given at creation and, on
 * click, asks CourseThemeActivity to open the course at that position, reaching the activity
 * through the adapter.
 */
package app.study.listener;

import android.view.View;

import com.sylefen.saas_reconfiguration.modules.study.activity.CourseThemeActivity;

public class CourseThemeItemClickListener implements View.OnClickListener {
    public final CourseThemeActivity.CourseThemeAdapter adapter;
    /**
     * Fixed at construction; a click always uses this value, not the view's current position.
     */
    public final int position;

    public CourseThemeItemClickListener(CourseThemeActivity.CourseThemeAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        CourseThemeActivity.openCourseAt(this.adapter.activity, this.position);
    }
}
