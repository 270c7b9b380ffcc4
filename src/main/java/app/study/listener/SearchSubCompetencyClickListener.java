/*
 * Click listener for a sub-competency in search results. It builds a CourseListInTypeActivity
 * intent with the type id, the sub-competency's parent id, the sub-competency id and the enclosing
 * competency's name. It then hands the sub-competency id and the intent to callOpenCourseList.
 */
package app.study.listener;

import android.content.Intent;
import android.view.View;

import com.sylefen.saas_reconfiguration.modules.study.activity.CourseListInTypeActivity;
import com.sylefen.saas_reconfiguration.modules.study.activity.SearchCourseActivity;
import com.sylefen.saas_reconfiguration.modules.study.bean.Competency4SearchLsVo;
import com.sylefen.saas_reconfiguration.modules.study.bean.SubCompetency4SearchLsVo;

/**
 * Click listener that opens a sub competency course list from search results.
 */
public class SearchSubCompetencyClickListener implements View.OnClickListener
{
    public final SearchCourseActivity activity;
    /**
     * Only the name of this competency is read.
     */
    public final Competency4SearchLsVo competency;
    public final SubCompetency4SearchLsVo subCompetency;
    public final long typeId;

    public SearchSubCompetencyClickListener(
        SearchCourseActivity activity,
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
        // The parent id fills the argument that the competency listener uses for its own id, and
        // the sub id fills the next argument, which that listener leaves at 0L. Example: parent 5
        // and sub 9 pass 5, 9, 0.
        final Intent intent = CourseListInTypeActivity.newIntent(
            SearchCourseActivity.getContextForCourses(this.activity),
            this.typeId,
            this.subCompetency.getParentModelId(),
            this.subCompetency.getCompetencyId().longValue(),
            0L,
            this.competency.getCompetencyName());

        // longValue unboxes the id, so a null id throws NullPointerException here and when the
        // intent is built.
        SearchCourseActivity.callOpenCourseList(this.activity, this.subCompetency.getCompetencyId().longValue(), intent);
    }
}
