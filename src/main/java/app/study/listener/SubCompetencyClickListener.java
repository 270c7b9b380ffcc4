/*
 * Click listener for a sub-competency on the all-course screen. It builds a
 * CourseListInTypeActivity intent from the type id, the sub-competency's parent id and own id, and
 * the enclosing competency's name. It then passes the sub id and the intent to the activity's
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
 * Click listener that opens the course list of a sub competency.
 */
public class SubCompetencyClickListener implements View.OnClickListener
{
    public final AllCourseActivity activity;
    /**
     * Only its name is read, as the last intent argument.
     */
    public final Competency4SearchLsVo competency;
    public final SubCompetency4SearchLsVo subCompetency;
    public final long typeId;

    public SubCompetencyClickListener(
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
        // The parent id goes where CompetencyItemClickListener puts the competency id, and the sub
        // id takes the next argument. Example: parent 5 and sub 9 pass 5, 9, 0.
        final Intent intent = CourseListInTypeActivity.newIntent(
            AllCourseActivity.getSubCompetencyContext(this.activity),
            this.typeId,
            this.subCompetency.getParentModelId(),
            this.subCompetency.getCompetencyId().longValue(),
            0L,
            this.competency.getCompetencyName());

        // The sub id, not the parent id, is the one handed to loadCoursesAndReturn; longValue
        // throws NullPointerException on a null id.
        AllCourseActivity.loadCoursesAndReturn(this.activity, this.subCompetency.getCompetencyId().longValue(), intent);
    }
}
