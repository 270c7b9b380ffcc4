/*
 * Handles the HTTP response for recommended courses on CourseInfoActivity. It either shows the
 * parsed list or hides the share layout.
 */
package app.course.callback;

import android.view.View;

import app.http.callbacks.HttpCallback;
import app.ui.util.GsonUtils;
import com.sylefen.saas_reconfiguration.modules.course.activity.CourseInfoActivity;
import com.sylefen.saas_reconfiguration.modules.study.bean.RecommendCourseVo;

public class RecommendCourseCallback extends HttpCallback {

	public final CourseInfoActivity activity;

	public RecommendCourseCallback(CourseInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String t, int rc, String rm) {
		// t is parsed as a JSON array of RecommendCourseVo. The rc and rm arguments are not used.
		CourseInfoActivity.showRecommendCourses(this.activity, GsonUtils.<RecommendCourseVo>fromJsonArray(t, RecommendCourseVo[].class));
	}

	@Override
	public void onFailure(int errorType, String error) {
		// On any failure the share layout is hidden. The error type and text are ignored.
		CourseInfoActivity.getShareLayout(activity).setVisibility(View.GONE);
	}

}
