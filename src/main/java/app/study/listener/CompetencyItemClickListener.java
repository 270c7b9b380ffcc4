/*
 * Click listener for a competency entry on the all-course screen. It builds a
 * CourseListInTypeActivity intent from the stored type id and the competency's id and name. It
 * then passes the competency id and the intent to the activity's loadCoursesAndReturn.
 */
package app.study.listener;

import android.content.Intent;
import android.view.View;

import com.sylefen.saas_reconfiguration.modules.study.activity.AllCourseActivity;
import com.sylefen.saas_reconfiguration.modules.study.activity.CourseListInTypeActivity;
import com.sylefen.saas_reconfiguration.modules.study.bean.Competency4SearchLsVo;

/**
 * Click listener that opens the course list of a competency.
 */
public class CompetencyItemClickListener implements View.OnClickListener
{
    public final AllCourseActivity activity;
    public final Competency4SearchLsVo competency;
    public final long typeId;

    public CompetencyItemClickListener(AllCourseActivity activity, long typeId, Competency4SearchLsVo competency)
    {
        this.activity = activity;
        this.typeId = typeId;
        this.competency = competency;
    }

    @Override
    public void onClick(View v)
    {
        // Here the competency's own id fills the third argument and both later id arguments are
        // 0L. The sub-competency listeners put the parent id in the third argument and the sub id
        // in the fourth.
        final Intent intent = CourseListInTypeActivity.newIntent(
            AllCourseActivity.getCompetencyContext(this.activity),
            this.typeId,
            this.competency.getCompetencyId(),
            0L,
            0L,
            this.competency.getCompetencyName());

        // The intent is handed over, not started here, so the activity decides when to open it.
        AllCourseActivity.loadCoursesAndReturn(this.activity, this.competency.getCompetencyId(), intent);
    }
}
