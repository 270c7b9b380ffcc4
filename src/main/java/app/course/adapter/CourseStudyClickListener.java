/*
 * Opens a course from a row of a course list in normal mode. onClick puts the course id, the state
 * worked out in CourseListAdapter.convert (1 or -1) and the flag "study" into an Intent. It then
 * hands the Intent to CourseLauncher together with the course and the adapter's price flag.
 */
package app.course.adapter;

import android.content.Intent;
import android.view.View;

import com.sylefen.saas_reconfiguration.modules.study.bean.CourseItemBean;

import app.study.course.CourseLauncher;

public class CourseStudyClickListener implements View.OnClickListener {
	public final CourseListAdapter	adapter;
	public final CourseItemBean		course;
	public final int				state;

	public CourseStudyClickListener(final CourseListAdapter adapter, final CourseItemBean course, final int state) {
		this.adapter = adapter;
		this.course = course;
		this.state = state;
	}

	@Override
	public void onClick(final View v) {
		final Intent intent = new Intent();
		intent.putExtra("courseId", course.getCourseId());
		intent.putExtra("state", state);
		intent.putExtra("flag", "study");

		CourseLauncher.startCourseWithTag(CourseListAdapter.getStudyContext(adapter), intent, course, CourseListAdapter.isPriceShown(adapter));
	}
}
