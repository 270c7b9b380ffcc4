/*
 * Handles the response listing competencies for one competency class. It keeps the class the
 * request was made for, so the parsed list can be shown under that class's id. Both paths close
 * the progress dialog first; a failure shows the load error.
 */
package app.study.listener;

import app.http.callbacks.HttpCallback;
import app.ui.util.GsonUtils;
import com.sylefen.saas_reconfiguration.modules.study.activity.AllCourseActivity;
import com.sylefen.saas_reconfiguration.modules.study.bean.Competency4SearchLsVo;
import com.sylefen.saas_reconfiguration.modules.study.bean.publicclass.CompetencyClassVo;

/**
 * Listener that processes the competencies loaded for the selected competency class.
 */
public class CompetencyClassCallback extends HttpCallback
{
    public final AllCourseActivity activity;
    /**
     * Fixed at construction, so a response is always attributed to the class that was requested,
     * even if the selection has changed since.
     */
    public final CompetencyClassVo competencyClass;

    public CompetencyClassCallback(AllCourseActivity activity, CompetencyClassVo competencyClass)
    {
        this.activity = activity;
        this.competencyClass = competencyClass;
    }

    @Override
    public void onSuccess(String result, int code, String message)
    {
        this.activity.dismissProgressDialog();

        // The class id is a string parsed with Long.valueOf, so a non-numeric id throws
        // NumberFormatException here. Example: id "12" is passed as 12L.
        AllCourseActivity.showCompetencies(this.activity, Long.valueOf(this.competencyClass.getId()).longValue(), GsonUtils.fromJsonArray(result, Competency4SearchLsVo[].class));
    }

    @Override
    public void onError(int code, String message)
    {
        this.activity.dismissProgressDialog();
        AllCourseActivity.showCompetencyLoadError(this.activity, message);
    }
}
