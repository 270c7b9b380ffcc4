/*
 * Handles the reply to one session's read-time submit. Success deletes that session's stored row
 * and removes its map entry, using the same courseId + start key as the timers, then notifies the
 * listener. Failure keeps both, so the stored row remains for the offline upload.
 */
package app.study.course;

import com.sylefen.saas_reconfiguration.modules.course.bean.CourseReadTimeVo;

import app.http.callbacks.HttpCallback;

public final class SubmitReadTimeCallback extends HttpCallback {
    public final CourseReadTimeVo readTime;
    public final CourseReadTimeUtils.ReadTimeListener listener;

    public SubmitReadTimeCallback(CourseReadTimeVo readTime, CourseReadTimeUtils.ReadTimeListener listener) {
        this.readTime = readTime;
        this.listener = listener;
    }

    @Override
    public void onSuccess(String rc, int lastCount, String totalCount) {
        CourseReadTimeUtils.deleteReadTimeFromDb(readTime.getCourseId(), readTime.getStart());
        CourseReadTimeUtils.getReadTimeMap().remove(readTime.getCourseId() + "" + readTime.getStart());
        if (listener != null) {
            listener.onSuccess();
        }
    }

    @Override
    public void onFailure(int returnCode, String errMsg) {
        if (listener != null) {
            listener.onFail();
        }
    }
}
