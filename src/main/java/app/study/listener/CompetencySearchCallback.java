/*
 * Handles the result of a competency search on SearchCourseActivity. Both outcomes hide the
 * loading indicator first. On success it parses the payload as a JSON array of competency items
 * and passes them to the activity along with the id of the class given at construction. On failure
 * it shows the error text as a toast.
 */
package app.study.listener;

import app.ui.util.GsonUtils;
import app.http.callbacks.HttpCallback;

import com.sylefen.saas_reconfiguration.modules.study.activity.SearchCourseActivity;
import com.sylefen.saas_reconfiguration.modules.study.bean.Competency4SearchLsVo;
import com.sylefen.saas_reconfiguration.modules.study.bean.publicclass.CompetencyClassVo;

import java.util.List;

public class CompetencySearchCallback extends HttpCallback {
    public final SearchCourseActivity activity;
    public final CompetencyClassVo competencyClass;

    public CompetencySearchCallback(SearchCourseActivity activity, CompetencyClassVo competencyClass) {
        this.activity = activity;
        this.competencyClass = competencyClass;
    }

    @Override
    public void onSuccess(String data, int totalCount, String message) {
        activity.hideLoading();
        List<Competency4SearchLsVo> competencies = GsonUtils.fromJsonArray(data, Competency4SearchLsVo[].class);
        // The class id captured in the constructor is passed as a Long alongside the parsed list.
        SearchCourseActivity.callRenderContentItems(this.activity, Long.valueOf(competencyClass.getId()), competencies);
    }

    @Override
    public void onFailure(int errorCode, String errorMessage) {
        activity.hideLoading();
        SearchCourseActivity.showToastTip(activity, errorMessage);
    }
}
