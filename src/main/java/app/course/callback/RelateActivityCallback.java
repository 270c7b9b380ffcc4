/*
 * Stores the related-activity reply on CourseInfoActivity, gives the adapter the activity's course
 * object data, refreshes it and shows the related section. A failure hides that section and shows
 * the error.
 */
package app.course.callback;

import android.view.View;

import app.http.callbacks.HttpCallback;
import app.ui.util.GsonUtils;
import com.sylefen.saas_reconfiguration.modules.activitys.bean.ObjectRelateActivityVo;
import com.sylefen.saas_reconfiguration.modules.course.activity.CourseInfoActivity;

/**
 * 关联活动回调
 */
public class RelateActivityCallback extends HttpCallback {
    public final CourseInfoActivity activity;

    public RelateActivityCallback(CourseInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String content, int statusCode, String url) {
        // The parse result is stored without a null check, and the section is still made visible
        // afterwards.
        CourseInfoActivity.setRelatedActivity(activity, GsonUtils.fromJson2(content, ObjectRelateActivityVo.class));
        CourseInfoActivity.getActivityAdapter(activity).setData(CourseInfoActivity.getCourseObjVo(activity));
        CourseInfoActivity.getActivityAdapter(activity).notifyDataSetChanged();

        // Visibility is set after notifyDataSetChanged, so the section is shown with the refreshed
        // data.
        CourseInfoActivity.getRelatedLayout(activity).setVisibility(View.VISIBLE);
    }

    @Override
    public void onFailure(int errorCode, String msg) {
        CourseInfoActivity.getRelatedLayout(activity).setVisibility(View.GONE);
        CourseInfoActivity.showRelatedError(activity, msg);
    }
}
