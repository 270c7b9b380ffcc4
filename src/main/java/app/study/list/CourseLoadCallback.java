/*
 * Finishes the recommended-course tap that RecommendCourseAdapter.fetchCourse starts. Both paths
 * dismiss the loading indicator that fetchCourse showed; success then opens the course page and
 * failure shows the message as a toast.
 */
package app.study.list;

import android.content.Intent;

import com.sylefen.saas_reconfiguration.modules.course.activity.CourseInfoActivity;

import app.http.callbacks.HttpCallback;
import app.util.MessageUtils;

public class CourseLoadCallback extends HttpCallback {
    public final RecommendCourseAdapter adapter;

    public CourseLoadCallback(RecommendCourseAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onResult(String result, int code, String msg) {
        MessageUtils.dismissLoading();
        Intent intent = new Intent(RecommendCourseAdapter.getContext(adapter), CourseInfoActivity.class);
        // The response body is taken as the course id itself and code and msg are ignored. A
        // non-numeric result makes Long.parseLong throw NumberFormatException after the indicator
        // is already gone.
        intent.putExtra("courseId", Long.parseLong(result));
        intent.putExtra("flag", "study");
        RecommendCourseAdapter.getActivityContext(adapter).startActivity(intent);
    }

    @Override
    public void onError(int code, String msg) {
        MessageUtils.dismissLoading();
        MessageUtils.showToast(msg);
    }
}
