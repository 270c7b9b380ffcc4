/*
 * Handles the reply to a request for a course's HTML resource. On success it hides the loading
 * indicator and fills the caller's intent with the returned URL, the resType from params and a
 * watermark flag, then launches DisplayHtmlActivity. On failure it shows the error text and, if
 * params hold a session start, pauses that session's read timer. The params values are cast to
 * String.
 */
package app.study.course;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.sylefen.saas_reconfiguration.modules.course.activity.DisplayHtmlActivity;

import java.util.Map;

import app.util.MessageUtils;
import app.http.callbacks.HttpCallback;

public final class DisplayHtmlCallback extends HttpCallback {
    public final Intent intent;
    public final Map params;
    public final Context context;

    public DisplayHtmlCallback(Intent intent, Map params, Context context) {
        this.intent = intent;
        this.params = params;
        this.context = context;
    }

    @Override
    public void onSuccess(String rc, int lastCount, String totalCount) {
        MessageUtils.hideLoading();
        intent.putExtra("resUrl", rc);
        intent.putExtra("resType", (String) params.get("resType"));
        intent.putExtra("watermark", true);
        intent.setClass(context, DisplayHtmlActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onFailure(int returnCode, String errMsg) {
        MessageUtils.hideLoading();
        MessageUtils.showToast(errMsg);
        // Long.parseLong throws if startReadCourseTime is present but not a plain number.
        if (!TextUtils.isEmpty((CharSequence) params.get("startReadCourseTime"))) {
            CourseReadTimeUtils.pauseReadTimer2((String) params.get("courseId"), Long.parseLong((String) params.get("startReadCourseTime")));
        }
    }
}
