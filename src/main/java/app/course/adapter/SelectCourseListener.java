/*
 * Toggles one course in the adapter's selection when its row is tapped in select mode. A course
 * already picked, matched by course id, is removed. Otherwise the course is added, unless three
 * are already picked, in which case a toast names the limit and nothing changes. Every change
 * rebinds the list so the pickers update.
 */
package app.course.adapter;

import android.view.View;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.modules.study.bean.CourseItemBean;

import app.util.MessageUtils;

public class SelectCourseListener implements View.OnClickListener {
	public final CourseListAdapter	adapter;
	public final CourseItemBean		course;

	public SelectCourseListener(final CourseListAdapter adapter, final CourseItemBean course) {
		this.adapter = adapter;
		this.course = course;
	}

	@Override
	public void onClick(final View v) {
		boolean found = false;

		final int size = CourseListAdapter.getSelectedItems(adapter).size();

		for (int i = 0; i < size; ++i) {
			if (CourseListAdapter.getSelectedItems(adapter).get(i).getCourseId() == course.getCourseId()) {
				found = true;
				CourseListAdapter.getSelectedItems(adapter).remove(i);
				break;
			}
		}

		if (!found) {
			// size was taken before any removal and matters only when nothing was removed; with 3
			// courses already picked, a fourth is refused.
			if (size >= 3) {
				MessageUtils.showToast(CourseListAdapter.getActivityContext(adapter).getString(R.string.course_adapter_001, 3));
				return;
			}

			CourseListAdapter.getSelectedItems(adapter).add(course);
		}

		adapter.notifyDataSetChanged();
	}
}
