/*
 * Opens the right screen for a to-do task notice after the task details arrive. A task whose
 * execute state is 1 goes to the task info screen. Otherwise, marked-exam notices go to the exam
 * result, and all other notices go to the task detail screen, which receives the parsed task
 * itself.
 */
package app.navigation;

import android.content.Context;
import android.content.Intent;

import com.sylefen.saas_reconfiguration.modules.enterprise.activity.TaskDetailActivity;
import com.sylefen.saas_reconfiguration.modules.enterprise.activity.TaskDetailInfoActivity;
import com.sylefen.saas_reconfiguration.modules.enterprise.bean.ToDoTaskVo;
import com.sylefen.saas_reconfiguration.modules.examination.activity.ExamResultActivity;

import app.http.callbacks.HttpCallback;
import app.ui.util.GsonUtils;
import app.util.MessageUtils;

public final class TodoTaskCallback extends HttpCallback {
    public final Context context;
    public final String noticeType;
    public final long recordId;

    /**
     * recordId is read only for TASK_MARKED_NOTICE, and noticeType must be non-null whenever the
     * execute state is not 1.
     */
    public TodoTaskCallback(Context context, String noticeType, long recordId) {
        this.context = context;
        this.noticeType = noticeType;
        this.recordId = recordId;
    }

    @Override
    public void onSuccess(String response, int total, String params) {
        MessageUtils.dismissLoading();
        ToDoTaskVo task = GsonUtils.fromJsonOrEmpty(response, ToDoTaskVo.class);
        if (task != null) {
            if (task.getTaskExecuteState() == 1) {
                // The numeric task id becomes a string by concatenation, so 42 becomes "42".
                TaskDetailInfoActivity.launch(context, "" + task.getTaskId(),
                        true);
            } else {
                // 判断是否是试卷评卷
                if (noticeType.equals("TASK_MARKED_NOTICE")) {
                    Intent intent = new Intent(context, ExamResultActivity.class);
                    intent.putExtra("id", recordId);
                    intent.putExtra("fromWhere", 8);
                    context.startActivity(intent);
                } else {
                    Intent intent = new Intent(context, TaskDetailActivity.class);
                    intent.putExtra("taskVo", task);
                    context.startActivity(intent);
                }
            }
        }
    }

    @Override
    public void onFailure(int errorNo, String strMsg) {
        MessageUtils.dismissLoading();
        MessageUtils.showToast(strMsg);
    }
}
