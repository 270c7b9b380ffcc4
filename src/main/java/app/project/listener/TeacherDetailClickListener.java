/*
 * Opens the teacher detail screen for one teacher from a course row. It uses the course adapter's
 * context and the teacher's id, both captured when the listener is created.
 */
package app.project.listener;

import android.view.View;

import com.sylefen.saas_reconfiguration.modules.valdetia.activity.TeacherDetailInfoActivity;
import com.sylefen.saas_reconfiguration.modules.valdetia.bean.TeacherVo;
import com.sylefen.saas_reconfiguration.modules.project.activity.ClassCourseListActivity;

public class TeacherDetailClickListener implements View.OnClickListener {
	public final ClassCourseListActivity.CourseAdapter callback;
	public final TeacherVo teacher;
	public TeacherDetailClickListener(ClassCourseListActivity.CourseAdapter callback, TeacherVo teacher) {
		this.callback = callback;
		this.teacher = teacher;
	}

	@Override
	public void onClick(View v) {
		TeacherDetailInfoActivity.start(callback.context, teacher.getId());
	}

}
