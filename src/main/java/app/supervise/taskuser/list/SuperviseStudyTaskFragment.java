/*
 * Shows a paged list of inspector task users, optionally split into state tabs. When a task id
 * arrives in the arguments, the state is also read from the arguments and the list loads at once.
 * Otherwise the task states are fetched first: TaskStateCallback stores them and calls renderTabs,
 * which builds the tabs and then loads the list. Paging, tab and filter state live in public
 * fields that the callbacks and listeners in this package read and change directly, and each list
 * request ends in refreshUi.
 */
package app.supervise.taskuser.list;

import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.base.BaseFragment3;
import app.supervise.taskuser.adapter.InspectorTaskUserAdapter;
import app.ui.util.CommonUtils;
import app.http.callbacks.ApiClient;
import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.function.list.RefreshListView;
import com.sylefen.saas_reconfiguration.lib.kj.BindView;
import com.sylefen.saas_reconfiguration.modules.enterprise.bean.TaskStateVo;
import com.sylefen.saas_reconfiguration.modules.supervise.bean.InspectorsTaskUserVo;

import java.util.ArrayList;
import java.util.List;

/**
 * 督导查看的任务列表
 */
public class SuperviseStudyTaskFragment extends BaseFragment3 {

    @BindView(id = R.id.mLayoutTaskType)
    public LinearLayout taskTypeLayout;
    @BindView(id = R.id.mListView)
    public RefreshListView listView;

    public InspectorTaskUserAdapter adapter;
    /**
     * Current page, starting at 1. Load-more increments it, and refresh and tab clicks reset it to
     * 1.
     */
    public int pageIndex = 1;
    public int pageSize = 20;
    public int classifyValue = -1;
    public String yearValue = "";
    public long taskId = -1;
    /**
     * State value sent with every user-task request. It is set from the arguments, from the first
     * tab, or by a tab click.
     */
    public int taskState = 0;
    public List<TaskStateVo> taskStates = new ArrayList<>();
    /**
     * Holds the tab views in the same order as the children of taskTypeLayout. renderTabs rebuilds
     * this list together with the layout's children so the two stay in step.
     */
    public List<TextView> typeViews = new ArrayList<>();
    /**
     * Backing list shared with the adapter. InspectorTaskUserCallback clears it and appends to it.
     */
    public List<InspectorsTaskUserVo> inspectors = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.supervise_study_ser_task_fragment;
    }

    @Override
    public void initView() {
        if (getArguments() != null) {
            yearValue = getArguments().getString("yearValue", "");
            classifyValue = getArguments().getInt("classifyValue", -1);
            taskId = getArguments().getLong("taskId", -1);
            // The state argument is only read when a task id is present. Without a task id, the
            // state is chosen from the fetched tabs.
            if (taskId > 0) {
                taskState = getArguments().getInt("taskState", 0);
            }
        }
        adapter = new InspectorTaskUserAdapter(context, inspectors);
        listView.setAdapter(adapter);
        listView.setEmptyView(3);
        listView.setRefreshListener(new SuperviseTaskRefreshListener(this));
    }

    @Override
    public void loadData() {
        if (taskId > 0) {
            adapter.setShowTopLine(true);
            showProgressDialog();
            loadUserTasks();
        } else {
            showProgressDialog();
            loadTaskStates();
        }
    }

    /**
     * 加载状态下的任务
     */
    public final void loadUserTasks() {
        ApiClient.getInspectorTasks(taskState, "", classifyValue, yearValue,
                taskId, pageIndex, pageSize, new InspectorTaskUserCallback(this));
    }

    /**
     * 加载任务状态
     */
    public final void loadTaskStates() {
        ApiClient.getTaskStates(yearValue, taskId, classifyValue, new TaskStateCallback(this));
    }

    /**
     * 渲染状态tab
     */
    public final void renderTabs() {
        // Tabs are shown only when there are at least two states. A single state or an empty list
        // hides the bar.
        if (!CommonUtils.isCollectionEmpty(taskStates) && taskStates.size() >= 2) {
            taskTypeLayout.removeAllViews();
            typeViews.clear();
            // The first state becomes the selected one, so it is drawn highlighted and its value
            // is used for the first request.
            taskState = taskStates.get(0).getValue();
            for(int i = 0; i < taskStates.size(); i++ ) {
                TaskStateVo taskStateVo = taskStates.get(i);
                TextView type = new TextView(context);
                type.setTextSize(13);
                if(taskState == taskStateVo.getValue()){
                    type.setTextColor(ContextCompat.getColor(context, R.color.v4_sup_373d49));
                } else {
                    type.setTextColor(ContextCompat.getColor(context, R.color.v4_text_999999));
                }
                if (taskStateVo.getIsShowNumber() == 1) {
                    // For example, the name "Done" with the number "5" reads "Done(5)". An empty
                    // number leaves only the name.
                    type.setText(taskStateVo.getName() + (TextUtils.isEmpty(taskStateVo.getNumber()) ? "" : ("(" + taskStateVo.getNumber() +
                            ")")));
                } else {
                    type.setText(taskStateVo.getName());
                }
                type.setGravity(Gravity.CENTER_VERTICAL);
                type.setPadding(CommonUtils.dpToPx(context, 7f), 0, CommonUtils.dpToPx(context, 7f), 0);
                // The tag carries the state value that TaskTypeClickListener compares with
                // taskState and assigns on click.
                type.setTag(taskStateVo.getValue());
                type.setOnClickListener(new TaskTypeClickListener(this));
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.MATCH_PARENT);
                type.setLayoutParams(layoutParams);
                typeViews.add(type);
                taskTypeLayout.addView(type);
            }
            taskTypeLayout.setVisibility(View.VISIBLE);
        } else {
            // Without tabs, zero is the state sent, which matches the field's default.
            taskState = 0;
            taskTypeLayout.setVisibility(View.GONE);
            adapter.setShowTopLine(true);
        }
        // Runs in both branches, so the list loads once the tabs, or their absence, are settled.
        loadUserTasks();
    }

    /**
     * Closes the progress dialog and ends both pull gestures whatever the outcome. The callbacks
     * call it after both success and failure.
     */
    public final void refreshUi() {
        dismissProgressDialog();
        listView.finishRefresh();
        listView.finishLoadMore();
        listView.showFooter();
    }

}
