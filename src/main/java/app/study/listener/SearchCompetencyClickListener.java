/*
 * Click listener for a competency in search results. It builds a CourseListInTypeActivity intent
 * from the stored type id and the competency's id and name. It then gives the id and the intent to
 * the search activity's callOpenCourseList.
 */
package app.study.listener;

import android.content.Intent;
import android.view.View;

import com.sylefen.saas_reconfiguration.modules.study.activity.CourseListInTypeActivity;
import com.sylefen.saas_reconfiguration.modules.study.activity.SearchCourseActivity;
import com.sylefen.saas_reconfiguration.modules.study.bean.Competency4SearchLsVo;

/**
 * Click listener that opens the competency course list from search results.
 */
public class SearchCompetencyClickListener implements View.OnClickListener
{
    public final SearchCourseActivity activity;
    public final Competency4SearchLsVo competency;
    public final long typeId;

    public SearchCompetencyClickListener(SearchCourseActivity activity, long typeId, Competency4SearchLsVo competency)
    {
        this.activity = activity;
        this.typeId = typeId;
        this.competency = competency;
    }

    @Override
    public void onClick(View v)
    {
        // Both later id arguments are 0L here. The sub-competency listener instead passes the
        // parent id in the third argument and the sub id in the fourth.
        final Intent intent = CourseListInTypeActivity.newIntent(
            SearchCourseActivity.getHostContext(this.activity),
            this.typeId,
            this.competency.getCompetencyId(),
            0L,
            0L,
            this.competency.getCompetencyName());

        // The intent is handed over, not started here.
        SearchCourseActivity.callOpenCourseList(this.activity, this.competency.getCompetencyId(), intent);
    }
}
