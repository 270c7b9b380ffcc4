/*
 * Loads a to-do task by id and shows its title, time range, state, item count and content, with an
 * optional start button. launch puts taskId and showButton in the intent; onDataReady reads them,
 * wires the header and button, and calls loadTaskDetail, whose reply goes to
 * TaskDetailInfoRequestCallback. Helpers store the task through setTaskVo and redraw through
 * refreshViewsFor. openTaskDetail moves on to TaskDetailActivity with the stored task and closes
 * this screen.
 */
package com.sylefen.saas_reconfiguration.modules.enterprise.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.lib.color.view.ColorTextView;
import com.sylefen.saas_reconfiguration.lib.kj.BindView;
import com.sylefen.saas_reconfiguration.modules.enterprise.bean.ToDoTaskVo;
import com.sylefen.saas_reconfiguration.view.V4_HeaderViewDark;

import app.base.BaseActivity2;
import app.task.detail.TaskDetailInfoCallback;
import app.task.detail.TaskDetailInfoClickListener;
import app.task.detail.TaskDetailInfoRequestCallback;
import app.ui.color.ColorApplier;
import app.ui.util.ThemeUtils;
import app.ui.util.TimeUtils;
import app.http.callbacks.ApiClient;

/**
 * 待办中任务详情界面
 *
 */
public class TaskDetailInfoActivity extends BaseActivity2 {
	// 头部
	@BindView(id = R.id.mV4_HeaderView_Dark)
	public V4_HeaderViewDark headerView;
	
	// 任务名称
	@BindView(id = R.id.mTvTitle)
	public TextView titleText;
	// 时间
	@BindView(id = R.id.mTvTime)
	public TextView timeText;
	// 状态
	@BindView(id = R.id.mTvState)
	public TextView stateText;
	// 任务个数
	@BindView(id = R.id.mTvTaskNumber)
	public TextView taskNumberText;
	// 信息
	@BindView(id = R.id.mTvInfo)
	public TextView infoText;
	// 按钮
	@BindView(id = R.id.mTvStart)
	public ColorTextView startButton;

	public String taskId;
	public boolean showButton;
	public ToDoTaskVo taskVo;

	@Override
	public void onDataReady() {
		super.onDataReady();
		// The extras are read here rather than in initData, so taskId is set just before
		// loadTaskDetail uses it; showButton defaults to false.
		taskId = getIntent().getStringExtra("taskId");
		showButton = getIntent().getBooleanExtra("showButton", false);
		headerView.initHeader(getString(R.string.task_detail_info_activity_001), new TaskDetailInfoCallback(this));
		startButton.setOnClickListener(new TaskDetailInfoClickListener(this));
		ColorApplier.applyTextViewColor(startButton, ThemeUtils.getAccentColor(),false);

		loadTaskDetail();
	}

	@Override
	public void setLayout() {
		setContentView(R.layout.act_task_detail_info);
	}

	public final void loadTaskDetail() {
		// Can be called again to reload; each call shows loading and sends a new fetch for the
		// current taskId.
		showLoading();
		ApiClient.fetchTaskDetail(taskId,new TaskDetailInfoRequestCallback(this));
	}

	public final void refreshViews() {
		// Nothing is drawn until a task has been stored with setTaskVo.
		if (taskVo == null) {
			return;
		}
		
		titleText.setText(taskVo.getTitle());
		
		StringBuilder timeBuilder = new StringBuilder();
		// The time range is the begin and end times, each formatted by
		// TimeUtils.formatDateTimeShort and joined with " - ".
		timeBuilder.append(TimeUtils.formatDateTimeShort(taskVo.getBeginTime()));
		timeBuilder.append(" - ");
		timeBuilder.append(TimeUtils.formatDateTimeShort(taskVo.getEndTime()));
		timeText.setText(timeBuilder.toString());
		
		// State 1 picks its text by execute state 1, 2 or 3, and states 2 and 3 have their own
		// text. Any other combination leaves stateText as it was.
		if (taskVo.getState() == 1) {
			if (taskVo.getTaskExecuteState() == 1) {
				stateText.setText(getString(R.string.task_detail_info_activity_002));
			} else if (taskVo.getTaskExecuteState() == 2) {
				stateText.setText(getString(R.string.task_detail_info_activity_003));
			} else if (taskVo.getTaskExecuteState() == 3) {
				stateText.setText(getString(R.string.task_detail_info_activity_004));
			}
		} else if (taskVo.getState() == 2) {
			stateText.setText(getString(R.string.task_detail_info_activity_005));
		} else if (taskVo.getState() == 3) {
			stateText.setText(getString(R.string.task_detail_info_activity_006));
		}
		
		taskNumberText.setText(getString(R.string.task_detail_info_activity_007, taskVo.getTaskItemCount()));
		infoText.setText(taskVo.getContent());
		
		// Without showButton the button is removed from the layout. With it, the button is
		// disabled only when the execute state is 1; for example, execute state 2 leaves it
		// enabled.
		if (showButton) {
			startButton.setVisibility(View.VISIBLE);
			startButton.setEnabled(taskVo.getTaskExecuteState() == 1 ? false : true);
		} else {
			startButton.setVisibility(View.GONE);
		}
	}

	public final void launchTaskDetail() {
		Intent intent = new Intent(this, TaskDetailActivity.class);
		// TaskDetailActivity closes at once when the taskVo it receives is null, so calling this
		// before setTaskVo returns to whatever screen was below.
		intent.putExtra("taskVo", taskVo);
		startActivity(intent);
		finish();
	}

	/**
	 * 打开“详情”界面
	 */
	public static void launch(Context context, String taskId, boolean showButton) {
		// Only taskId and showButton are passed; the task itself is fetched after the screen
		// opens.
		Intent intent = new Intent(context, TaskDetailInfoActivity.class);
		intent.putExtra("showButton", showButton);
		intent.putExtra("taskId", taskId);
		context.startActivity(intent);
	}

    // Accessors used by this screen's helpers.
    public static void refreshViewsFor(TaskDetailInfoActivity activity) {
        activity.refreshViews();
    }

    public static void openTaskDetail(TaskDetailInfoActivity activity) {
        activity.launchTaskDetail();
    }

    public static void showToast(TaskDetailInfoActivity activity, String msg) {
        activity.showToast(msg);
    }

    // Accessors used by this screen's helpers.
    public static void setTaskVo(TaskDetailInfoActivity activity, ToDoTaskVo taskVo) {
        // Only stores the task; the views change when refreshViewsFor is called.
        activity.taskVo = taskVo;
    }
}
