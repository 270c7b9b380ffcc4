/*
 * Clickable span for a competency name. When the class, parent and competency states all equal 1,
 * it opens the course list for those ids after an access check on the competency id; otherwise it
 * shows a toast.
 */
package app.study.course;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.modules.study.activity.CourseListInTypeActivity;
import com.sylefen.saas_reconfiguration.modules.study.bean.CompetencyVo;

import app.ui.link.LinkSpan;
import app.util.MessageUtils;

public final class CompetencyListClick extends LinkSpan {
    public final CompetencyVo  competency;
    public final Context       context;

    public CompetencyListClick(int color, CompetencyVo competency, Context context) {
        super(color);
        this.competency = competency;
        this.context = context;
    }

    @Override
    public void onClick(View widget) {
        if (competency.getClassState() == 1 && competency.getParentState() == 1 && competency.getCompetencyState() == 1) {
            // Builds the same intent as CompetencyCourseClick, except the column id is 0 because
            // no course is attached to this span. The ids must be numeric strings or
            // Long.parseLong throws.
            Intent intent = CourseListInTypeActivity.newIntent(
                    context,
                    Long.parseLong(competency.getClassId()),
                    Long.parseLong(competency.getParentId()),
                    Long.parseLong(competency.getCompetencyId()),
                    0,
                    competency.getParentName()
            );
            CourseUtils.startCourseWithCallback(competency.getCompetencyId(), context, intent);
        } else {
            MessageUtils.showToast(context.getString(R.string.course_utils_002));
        }
    }
}
