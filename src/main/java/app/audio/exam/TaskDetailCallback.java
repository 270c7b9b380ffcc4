/*
 * On success, leaves the result screen for the task and class detail screen, passing on the exam,
 * task, raffle and live values that the result activity holds. The response body is not read. A
 * failure closes the progress dialog and shows a start error.
 */
package app.audio.exam;

import android.content.Intent;

import com.sylefen.saas_reconfiguration.modules.enterprise.activity.TaskAndClassDetailActivity;
import com.sylefen.saas_reconfiguration.modules.examination.activity.ExamResultActivity;

import app.http.callbacks.HttpCallback;

public class TaskDetailCallback extends HttpCallback {
    public final ExamResultActivity activity;

    public TaskDetailCallback(ExamResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String response, int count, String message) {
        activity.dismissProgressDialog();
        Intent intent = new Intent(ExamResultActivity.getActivityContext(activity), TaskAndClassDetailActivity.class);
        // With CLEAR_TOP, if a detail screen is already in the task, the activities above it are
        // closed instead of a new copy being stacked on top.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("objId", ExamResultActivity.getObjId(activity));
        intent.putExtra("examType", ExamResultActivity.getExamType(activity));
        intent.putExtra("examTitle", ExamResultActivity.getExamTitle(activity));
        intent.putExtra("fromWhere", ExamResultActivity.getFromWhere(activity));
        // The task, class, activities and class-task states are all sent as fixed 0 values, not
        // read from the result screen.
        intent.putExtra("taskState", 0);
        intent.putExtra("taskItemId", ExamResultActivity.getTaskItemId(activity));
        intent.putExtra("courseItemId", ExamResultActivity.getCourseItemId(activity));
        intent.putExtra("classState", 0);
        intent.putExtra("activitiesStatus", 0);
        intent.putExtra("enterObjType", ExamResultActivity.getEnterObjType(activity));
        intent.putExtra("enterObjId", ExamResultActivity.getEnterObjId(activity));
        intent.putExtra("activityId_gqbt", ExamResultActivity.getActivityId(activity));
        intent.putExtra("classTaskState", 0);
        intent.putExtra("classId", ExamResultActivity.getClassId(activity));
        intent.putExtra("eventResId", ExamResultActivity.getEventResId(activity));
        // 考试属性
        intent.putExtra("canFinishItem", ExamResultActivity.getCanFinishItem(activity));
        intent.putExtra("submitAfterExpire", ExamResultActivity.getSubmitAfterExpire(activity));
        intent.putExtra("expiredTime", ExamResultActivity.getExpiredTime(activity));
        // 抽奖属性
        intent.putExtra("raffleEnterObjectType", ExamResultActivity.getRaffleEnterObjectType(activity));
        intent.putExtra("raffleEnterObjectId", ExamResultActivity.getRaffleEnterObjectId(activity));
        // 直播属性
        intent.putExtra("liveTaskId", ExamResultActivity.getLiveTaskId(activity));
        // The result screen finishes right after starting the detail screen, so Back from the
        // detail screen won't return to it.
        activity.startActivity(intent);
        activity.finish();
    }

    @Override
    public void onFailure(int statusCode, String message) {
        activity.dismissProgressDialog();
        ExamResultActivity.showStartError(activity, message);
    }
}
