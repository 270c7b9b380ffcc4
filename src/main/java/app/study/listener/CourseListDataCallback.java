/*
 * Handles the competency response for the course-list-in-type screen. The parsed array must have a
 * non-null first element with a non-empty sub-competency list; otherwise a toast is shown and the
 * screen finishes. On success only the first element's sub-competencies are stored, and the views
 * are then set up. An error also shows its message and finishes the screen.
 */
package app.study.listener;

import app.http.callbacks.HttpCallback;
import app.ui.util.CommonUtils;
import app.ui.util.GsonUtils;
import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.modules.study.activity.CourseListInTypeActivity;
import com.sylefen.saas_reconfiguration.modules.study.bean.Competency4SearchLsVo;

import java.util.List;

/**
 * Listener that parses competency payloads returned by {@link CourseListInTypeActivity}.
 */
public class CourseListDataCallback extends HttpCallback
{
    public final CourseListInTypeActivity activity;

    public CourseListDataCallback(CourseListInTypeActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String result, int code, String message)
    {
        this.activity.dismissProgressDialog();

        final List<Competency4SearchLsVo> competencies = GsonUtils.fromJsonArray(result, Competency4SearchLsVo[].class);

        // The checks are ordered so each guards the next: null list, empty list, null first
        // element, then its sub-list. Example: a result of [] stops at size() < 1 before get(0)
        // could throw.
        if (competencies == null
            || competencies.size() < 1
            || competencies.get(0) == null
            || CommonUtils.isCollectionEmpty(competencies.get(0).getSubCompetency4SearchLs()))
        {
            CourseListInTypeActivity.showToast(this.activity, this.activity.getString(R.string.course_list_in_type_activity_002));
            this.activity.finish();
            return;
        }

        // Elements after the first are ignored.
        CourseListInTypeActivity.setSubCompetencies(this.activity, competencies.get(0).getSubCompetency4SearchLs());
        // Views are set up only after the sub-competencies are stored, since they are built from
        // that list.
        CourseListInTypeActivity.callInitViews(this.activity);
    }

    @Override
    public void onError(int code, String message)
    {
        this.activity.dismissProgressDialog();
        CourseListInTypeActivity.showError(this.activity, message);
        this.activity.finish();
    }
}
