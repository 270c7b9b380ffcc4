/*
 * Shows one study task's details for a student. `onDataReady` reads the student and task ids that
 * `start` put in the intent, sets up the header and requests the detail. It passes this activity
 * to a `TaskDetailCallback`. The static helpers let other code store the loaded task (`setTask`),
 * redraw it (`refreshDetail`) or toast a message. `bindTaskData` does nothing while no task is
 * stored, so `setTask` has to run before `refreshDetail` for anything to appear.
 */
package com.sylefen.saas_reconfiguration.modules.supervise.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.lib.kj.BindView;
import com.sylefen.saas_reconfiguration.modules.enterprise.bean.ToDoTaskVo;
import com.sylefen.saas_reconfiguration.view.V4_HeaderViewDark;

import app.base.BaseActivity2;
import app.supervise.study.listener.TaskDetailBackCallback;
import app.supervise.study.listener.TaskDetailCallback;
import app.ui.util.TimeUtils;
import app.http.callbacks.ApiClient;

public class SuperviseStudyTaskDetailActivity extends BaseActivity2 {
    @BindView(id = R.id.mV4_HeaderView_Dark)
    public V4_HeaderViewDark header;

    @BindView(id = R.id.mTvTitle)
    public TextView titleView;

    @BindView(id = R.id.mTvTime)
    public TextView timeView;

    @BindView(id = R.id.mTvState)
    public TextView stateView;

    @BindView(id = R.id.mTvTaskNumber)
    public TextView taskNumberView;

    @BindView(id = R.id.mTvInfo)
    public TextView infoView;

    public ToDoTaskVo task;
    public long studentId;
    public long taskId;

    @Override
    public void onDataReady() {
        super.onDataReady();
        // An absent extra yields 0 for either id, and that 0 is sent to the request unchanged.
        studentId = getIntent().getLongExtra("studentId", 0L);
        taskId = getIntent().getLongExtra("taskId", 0L);
        header.init(getString(R.string.supervise_study_task_detail_activity_001),
                new TaskDetailBackCallback(this));
        loadDetail();
    }

    @Override
    public void setLayout() {
        setContentView(R.layout.supervise_study_task_detail_activity);
    }

    public final void loadDetail() {
        showLoading();
        // The loading indicator is shown before the request starts. The callback holds this
        // activity so the result can be routed back through the static helpers.
        ApiClient.getStudyTaskDetail(taskId, studentId, new TaskDetailCallback(this));
    }

    /**
     * 绑定任务的数据
     */
    public final void bindTaskData() {
        if (task == null)
            return;
        titleView.setText(task.getTitle());
        // Both ends go through the same short formatter and are joined as "begin - end".
        timeView.setText(TimeUtils.formatDateTimeShort(task.getBeginTime()) + " - " + TimeUtils.formatDateTimeShort(task.getEndTime()));
        // State 1 picks its text from the execute state (1, 2 or 3), while states 2 and 3 each
        // have one fixed text. Any other combination leaves `stateView` with whatever text it
        // already had.
        if (task.getState() == 1) {
            if (task.getTaskExecuteState() == 1) {
                stateView.setText(getString(R.string.supervise_study_task_detail_activity_002));
            } else if (task.getTaskExecuteState() == 2) {
                stateView.setText(getString(R.string.supervise_study_task_detail_activity_003));
            } else if (task.getTaskExecuteState() == 3) {
                stateView.setText(getString(R.string.supervise_study_task_detail_activity_004));
            }
        } else if (task.getState() == 2) {
            stateView.setText(getString(R.string.supervise_study_task_detail_activity_005));
        } else if (task.getState() == 3) {
            stateView.setText(getString(R.string.supervise_study_task_detail_activity_006));
        }
        // The task item count is the format argument of the resource string.
        taskNumberView.setText(getString(R.string.supervise_study_task_detail_activity_007, task.getTaskItemCount()));
        infoView.setText(task.getContent());
    }

    /**
     * The extra keys must match the ones read in `onDataReady`, or the screen loads with ids of 0.
     */
    public static void start(Context context, long studentId, long taskId) {
        Intent intent = new Intent(context, SuperviseStudyTaskDetailActivity.class);
        intent.putExtra("studentId", studentId);
        intent.putExtra("taskId", taskId);
        context.startActivity(intent);
    }

    // Accessors used by this screen's helpers.
    public static void setTask(SuperviseStudyTaskDetailActivity activity, ToDoTaskVo task) {
        activity.task = task;
    }

    public static void showErrorMessage(SuperviseStudyTaskDetailActivity activity, String msg) {
        activity.showToast(msg);
    }

    public static void refreshDetail(SuperviseStudyTaskDetailActivity activity) {
        activity.bindTaskData();
    }
}
