/*
 * Renders a numbered list of a section's courses. Titles of courses that CourseUtils reports
 * completed, for the user and org read at construction, are shown in a lighter color.
 */
package app.course.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.modules.course.bean.CourseSectionItemVo;

import app.preferences.CompanyPrefs;
import app.preferences.UserPrefs;
import app.base.BaseListAdapter;
import app.base.ViewHolderUtil;
import app.study.course.CourseUtils;

import java.util.List;

public class CourseSectionItemAdapter extends BaseListAdapter<CourseSectionItemVo> {
	public String	userId	= UserPrefs.getUserId();
	public String	orgId	= CompanyPrefs.getCompanyStatus();

	public CourseSectionItemAdapter(final Context context, final List<CourseSectionItemVo> list) {
		super(context, list);
	}

	@Override
	public View getView(final int position, final View convertView, final ViewGroup viewgroup) {
		View v = convertView;
		// A recycled row is reused when one is given, and its child views come from
		// ViewHolderUtil's cache.
		if (null == convertView) {
			v = LayoutInflater.from(context).inflate(R.layout.lv_course_section_course_item, null);
		}

		final TextView num = (TextView) ViewHolderUtil.findViewCached(v, R.id.mCourseNum);
		final TextView name = (TextView) ViewHolderUtil.findViewCached(v, R.id.mCourse1Title);
		final CourseSectionItemVo item = getItem(position);
		// Numbers are 1-based with a leading zero below 10: position 0 shows "01.", position 8
		// shows "09." and position 9 shows "10.".
		if (position < 9) {
			num.setText("0" + (position + 1) + ".");
		} else {
			num.setText((position + 1) + ".");
		}
		name.setText(item.getObjName());

		// Both branches set a color because rows are reused; without the else branch, a recycled
		// row would keep the grey of a completed course.
		if (CourseUtils.hasCourseCompleted(userId, orgId, item.getObjId() + "")) {
			name.setTextColor(ContextCompat.getColor(context, R.color.v4_text_999999));
		} else {
			name.setTextColor(ContextCompat.getColor(context, R.color.v4_text_111111));
		}

		return v;
	}
}
