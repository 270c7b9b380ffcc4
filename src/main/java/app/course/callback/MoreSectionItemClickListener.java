/*
 * Opens the tapped section of MoreSectionCourseActivity. It maps the list position to a section
 * index and launches CourseInfoActivity for sections of type 1. It also passes whether the current
 * section index is the first or last, plus the page count and a 1-based item number. Any other
 * section type shows a toast instead.
 */
package app.course.callback;

import android.view.View;
import android.widget.AdapterView;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.modules.course.activity.CourseInfoActivity;
import com.sylefen.saas_reconfiguration.modules.course.activity.MoreSectionCourseActivity;
import com.sylefen.saas_reconfiguration.modules.course.bean.CourseSectionItemVo;

public class MoreSectionItemClickListener implements AdapterView.OnItemClickListener {

    public final MoreSectionCourseActivity activity;

    public MoreSectionItemClickListener(MoreSectionCourseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position counts header views, so they are subtracted. With one header, a tap at
        // position 3 gives item 2.
        int itemNo = position - MoreSectionCourseActivity.getListView(activity).getHeaderViewsCount();
        // Taps on headers, or beyond the loaded sections, fall outside this range and are ignored.
        if (itemNo >= 0 && itemNo < MoreSectionCourseActivity.getSections(activity).size()) {
            CourseSectionItemVo item = MoreSectionCourseActivity.getSections(activity).get(itemNo);
            if (item.getObjType() == 1) {
                boolean isFirstSection = (MoreSectionCourseActivity.getSectionIndex(activity) == 0);
                // The last flag is true when the index is one below the total. For example, index
                // 4 of 5 is last.
                boolean isLastSection = (MoreSectionCourseActivity.getSectionIndex(activity) + 1 == MoreSectionCourseActivity.getSectionTotal(activity));
                CourseInfoActivity.launch(MoreSectionCourseActivity.getContext(activity), isFirstSection,
                        isLastSection, item.getSectionId(), item.getObjId(),
                        MoreSectionCourseActivity.getSectionPageCount(activity), itemNo + 1);
            } else {
                MoreSectionCourseActivity.showToast(activity, activity.getString(R.string.more_section_course_activity_002));
            }
        }
    }
}
