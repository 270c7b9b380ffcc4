/*
 * Lists a class's tasks in pages, with the query narrowed by the task type and event object id
 * given as arguments. initView reads the arguments, builds ClassTaskAdapter over taskList and
 * starts the first load. TaskRefreshListener and the SerialFlagFour event set pageNo and call
 * loadTaskList, and TaskListCallback fills taskList and calls refreshList. The fragment registers
 * with EventBus in initView and unregisters in onDestroy.
 */
package app.classroom.stats;

import android.view.View;
import android.widget.TextView;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.function.list.RefreshListView;
import com.sylefen.saas_reconfiguration.lib.kj.BindView;
import com.sylefen.saas_reconfiguration.modules.project.bean.ClassResVo;

import app.base.BaseFragment3;
import app.classlist.ClassTaskAdapter;
import app.core.main.modules.project.event.SerialFlagFour;
import app.ui.util.CommonUtils;
import app.http.callbacks.ApiClient;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class TodoClassTaskFragment extends BaseFragment3 {
	@BindView(id = R.id.mListView)
	public RefreshListView listView;
	@BindView(id = R.id.mTvNotData)
	public TextView noDataView;
	public long classId;
	public long eventObjId;
	public int taskType;
	/**
	 * Read from the "canFinishItem" argument and handed unchanged to ClassTaskAdapter.
	 */
	public boolean canFinishItem;
	public ClassTaskAdapter taskAdapter;
	public int pageNo = 1;
	public int pageSize = 30;
	/**
	 * Shared with the adapter and with TaskListCallback, which clears and refills this same list.
	 */
	public List<ClassResVo> taskList = new ArrayList<ClassResVo>();

	@Override
	public int getLayoutId() {
		return R.layout.todo_class_task_fragment;
	}

	@Override
	public void initView() {
		EventBus.getDefault().register(this);
		if (getArguments() != null) {
			classId = getArguments().getLong("classId", 0l);
			eventObjId = getArguments().getLong("eventObjId", 0);
			taskType = getArguments().getInt("eventType", 0);
			canFinishItem = getArguments().getBoolean("canFinishItem");
		}
		noDataView.setText(getString(R.string.todo_class_task_fragment_001));
		taskAdapter = new ClassTaskAdapter(context, classId, taskList, canFinishItem);
		listView.setAdapter(taskAdapter);
		listView.setRefreshListener(new TaskRefreshListener(this));
		showProgressDialog();
		loadTaskList();
	}

	/**
	 * Left empty because initView already starts the first load.
	 */
	@Override
	public void loadData() {
	}

	/** 查询任务列表 */
	public final void loadTaskList() {
		showProgressDialog();
		ApiClient.getTaskList(classId, taskType, eventObjId, 1, pageNo, pageSize, new TaskListCallback(this));
	}

	/**
	 * Ends both indicators whichever gesture started the load, then shows the empty-data label
	 * when taskList has no rows.
	 */
	public final void refreshList() {
		listView.finishLoadMore();
		listView.finishRefresh();
		dismissProgressDialog();
		if (CommonUtils.isCollectionEmpty(taskList)) {
			noDataView.setVisibility(View.VISIBLE);
		} else {
			noDataView.setVisibility(View.GONE);
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	/** 事件已勾选时从第一页重新加载 */
	public void onEventMainThread(SerialFlagFour flag) {
		// EventBus delivers each posted SerialFlagFour here on the main thread. Only a checked
		// flag triggers a reload from page 1, which replaces the list.
		if (flag.isChecked()) {
			pageNo = 1;
			loadTaskList();
		}
	}

	@Override
	public void onFirstVisible() {
		super.onFirstVisible();
		// Hides the keyboard the first time the fragment becomes visible.
		CommonUtils.hideKeyboard(listView);
	}

}
