/*
 * Click listener for a sub-competency on the all-course screen, reached through the activity's
 * alternate sub-competency context. It builds a CourseListInTypeActivity intent from the type id,
 * the parent id, the sub id and the competency name. It then passes the sub id and the intent to
 * loadCoursesAndReturn.
 */
package app.study.listener;

import android.content.Intent;
import android.view.View;

import com.sylefen.saas_reconfiguration.modules.study.activity.AllCourseActivity;
import com.sylefen.saas_reconfiguration.modules.study.activity.CourseListInTypeActivity;
import com.sylefen.saas_reconfiguration.modules.study.bean.Competency4SearchLsVo;
import com.sylefen.saas_reconfiguration.modules.study.bean.SubCompetency4SearchLsVo;

/**
 * Click listener that opens the course list of the selected sub competency.
 */
public class SubCompetencyAltClickListener implements View.OnClickListener
{
    public final AllCourseActivity activity;
    /**
     * Only its name is read, as the last intent argument.
     */
    public final Competency4SearchLsVo competency;
    public final SubCompetency4SearchLsVo subCompetency;
    public final long typeId;

    public SubCompetencyAltClickListener(
        AllCourseActivity activity,
        long typeId,
        SubCompetency4SearchLsVo subCompetency,
        Competency4SearchLsVo competency)
    {
        this.activity = activity;
        this.typeId = typeId;
        this.subCompetency = subCompetency;
        this.competency = competency;
    }

    @Override
    public void onClick(View v)
    {
        // Same arguments as SubCompetencyClickListener; only the context getter differs. Example:
        // parent 5 and sub 9 pass 5, 9, 0.
        final Intent intent = CourseListInTypeActivity.newIntent(
            AllCourseActivity.getSubCompetencyAltContext(this.activity),
            this.typeId,
            this.subCompetency.getParentModelId(),
            this.subCompetency.getCompetencyId().longValue(),
            0L,
            this.competency.getCompetencyName());

        // longValue unboxes the id, so a null id throws NullPointerException here as well as
        // above.
        AllCourseActivity.loadCoursesAndReturn(this.activity, this.subCompetency.getCompetencyId().longValue(), intent);
    }
}
