/*
 * Handles the permission check that EndTaskItemFragment sends before opening analysis for type 4
 * items, closing the progress dialog first in both outcomes. On success the boolean "isAllow"
 * decides the result. When true it opens NotExamAnalysisActivity with the same extras the fragment
 * uses for type 5; when false it shows a refusal toast from a string resource.
 */
package app.supervise.taskuser.list;

import android.content.Intent;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.modules.enterprise.bean.TaskDetailItemVo;
import com.sylefen.saas_reconfiguration.modules.examination.activity.NotExamAnalysisActivity;

import app.http.callbacks.HttpCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 非考试分析
 */
public class TaskAnalysisCallback extends HttpCallback {
    public final EndTaskItemFragment owner;
    public final TaskDetailItemVo task;

    public TaskAnalysisCallback(EndTaskItemFragment owner, TaskDetailItemVo task) {
        this.owner = owner;
        this.task = task;
    }

    @Override
    public void onSuccess(String json, int total, String msg) {
        EndTaskItemFragment.dismissProgressDialogOf(owner);
        try {
            JSONObject jsonObject = new JSONObject(json);
            // JSONObject.getBoolean throws JSONException when the key is missing or not a boolean.
            // That case, like malformed JSON, only prints the stack trace, so the tap ends with no
            // screen and no message.
            boolean isAllow = jsonObject.getBoolean("isAllow");
            if (isAllow) {
                Intent intent = new Intent(EndTaskItemFragment.contextOf(owner), NotExamAnalysisActivity.class);
                intent.putExtra("type", task.getObjType());
                intent.putExtra("id", task.getObjId());
                intent.putExtra("studentUserId", String.valueOf(owner.studentId));
                EndTaskItemFragment.contextOf(owner).startActivity(intent);
            } else {
                EndTaskItemFragment.showToastOf(owner, owner.getString(R.string.supervise_study_end_task_item_fragment_004));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(int code, String msg) {
        EndTaskItemFragment.dismissProgressDialogOf(owner);
        EndTaskItemFragment.showToastOf(owner, msg);
    }
}
