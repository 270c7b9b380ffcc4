/*
 * Opens the full course list of one section when its look-more link is tapped. It passes the
 * adapter's context, class id and lastPosition, along with the section name, section id and the
 * section's row position, to MoreSectionCourseActivity.launch.
 */
package app.course.adapter;

import android.view.View;

import com.sylefen.saas_reconfiguration.modules.course.activity.MoreSectionCourseActivity;
import com.sylefen.saas_reconfiguration.modules.course.bean.CourseSectionVo;

public class MoreSectionClickListener implements View.OnClickListener {
	public final CourseSectionAdapter	adapter;
	public final int					position;
	public final CourseSectionVo		section;

	public MoreSectionClickListener(final CourseSectionAdapter adapter, final CourseSectionVo section, final int position) {
		this.adapter = adapter;
		this.section = section;
		this.position = position;
	}

	@Override
	public void onClick(final View v) {
		//点击全部显示所有的课程
		MoreSectionCourseActivity.launch(CourseSectionAdapter.getContext(adapter), CourseSectionAdapter.getClassId(adapter), section.getSectionName(), section.getSectionId(), CourseSectionAdapter.getLastPosition(adapter), position);
	}
}
