/*
 * Clickable span for a competency's parent name. When both the class state and the parent state
 * equal 1, it prepares the all-course screen with the class and parent ids. That screen opens only
 * after the access check on the parent id succeeds; otherwise a toast is shown.
 */
package app.study.course;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.modules.study.activity.AllCourseActivity;
import com.sylefen.saas_reconfiguration.modules.study.bean.CompetencyVo;

import app.ui.link.LinkSpan;
import app.util.MessageUtils;

public final class CompetencyClassClick extends LinkSpan {
    public final CompetencyVo  competency;
    public final Context       context;

    public CompetencyClassClick(int color, CompetencyVo competency, Context context) {
        super(color);
        this.competency = competency;
        this.context = context;
    }

    @Override
    public void onClick(View widget) {
        if (competency.getClassState() == 1 && competency.getParentState() == 1) {
            Intent intent = new Intent(context, AllCourseActivity.class);
            // The ids are passed as strings here, unlike the long extras that the other two
            // competency spans build with CourseListInTypeActivity.newIntent.
            intent.putExtra("competencyClassId", competency.getClassId());
            intent.putExtra("competencyId", competency.getParentId());
            CourseUtils.startCourseWithCallback(competency.getParentId(), context, intent);
        } else {
            MessageUtils.showToast(context.getString(R.string.course_utils_002));
        }
    }
}
