/*
 * Handles the reply to the mark-read request made by CourseReadTimeUtils.submitAlreadyCourseRead.
 * The key appears only in log text. Both outcomes log a behavior record, and a failure also stores
 * an offline mark-read for the course id so it can be sent later.
 */
package app.study.course;

import android.util.Log;

import com.sylefen.saas_reconfiguration.statistics.Behavior;

import app.ui.util.LocalDbHelper;
import app.http.callbacks.HttpCallback;

public final class MarkReadCallback extends HttpCallback {
    public final String key;
    public final String courseId;

    public MarkReadCallback(String key, String courseId) {
        this.key = key;
        this.courseId = courseId;
    }

    @Override
    public void onSuccess(String rc, int lastCount, String totalCount) {
        Log.d("CourseReadTimeUtils", "课程记录已读成功(" + key + ")");
        LocalDbHelper.saveBehavior(new Behavior("课程已读接口", "成功"));
    }

    @Override
    public void onFailure(int returnCode, String errMsg) {
        Log.d("CourseReadTimeUtils", "课程记录已读失败(" + key + ")");
        LocalDbHelper.saveBehavior(new Behavior("课程已读接口", "失败_" + returnCode));
        CourseUtils.saveOfflineRecord(courseId);
    }
}
