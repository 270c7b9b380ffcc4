/*
 * Reads a JSON reply for CourseInfoActivity. When "flag" is true it posts a course event carrying
 * the course id; otherwise it shows the reply's "msg". A network failure is shown as a toast.
 */
package app.course.callback;

import android.text.TextUtils;

import com.sylefen.saas_reconfiguration.modules.course.activity.CourseInfoActivity;

import org.json.JSONObject;

import app.lib.core.net.request.response.ResponseCallback;
import app.ui.util.EventPoster;
import app.ui.util.GsonUtils;

public class CourseInfoJsonCallback extends ResponseCallback {
    public final CourseInfoActivity activity;

    public CourseInfoJsonCallback(CourseInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String data) {
        super.onSuccess(data);
        // Empty data is ignored, and nothing is shown.
        if (!TextUtils.isEmpty(data)) {
            JSONObject jsonObject = GsonUtils.parseJsonObject(data);
            // optBoolean yields false when "flag" is missing. That case shows "msg", which
            // optString turns into an empty string when it is absent.
            if (jsonObject.optBoolean("flag")) {
                EventPoster.postCourseEvent(CourseInfoActivity.getCourseId(activity));
            } else {
                CourseInfoActivity.showMessage(activity, jsonObject.optString("msg"));
            }
        }
    }

    @Override
    public void onFailure(int errorCode, String errorMessage) {
        CourseInfoActivity.showToast(activity, errorMessage);
    }
}
