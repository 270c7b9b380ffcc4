package app.enterprise.todo;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.function.list.RefreshListView;
import com.sylefen.saas_reconfiguration.modules.enterprise.bean.TaskClassifyInfoVo;
import com.sylefen.saas_reconfiguration.modules.enterprise.bean.ToDoTaskVo;
import com.sylefen.saas_reconfiguration.modules.notice.push.bean.RedPointVo;

import app.base.BaseFragment3;
import app.http.callbacks.ApiClient;
import app.navigation.RedPointManager;
import app.notice.event.RedPointBundle;
import app.notice.event.RedPointListVo;
import app.task.list.TodoTaskAdapter;
import app.ui.util.CommonUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 待办任务列表片段
 */
public class TodoTaskFragment2 extends BaseFragment3 {
    public LinearLayout taskTypeLayout;
    public RefreshListView listView;
    public TodoTaskAdapter adapter;
    /**
     * One-based page sent by fetchTodoTasks; updateTaskList replaces the list when it is 1.
     */
    public int page = 1;
    public int pageSize = 20;
    public List<ToDoTaskVo> todoList = new ArrayList<>();
    /**
     * Passed to the adapter, so red-point events add to and remove from it in place.
     */
    public List<RedPointVo> redPointList;
    /**
     * Second-level notice types kept when red-point events are filtered.
     */
    public String[] noticeTypes = {"TASK_NEWS_NOTICE", "TASK_PASS_STU_NOTICE"};
    /**
     * Selected classify type, sent with each task request. It is read from the arguments with a
     * default of 0 and compared with each classify's type when colouring the tabs.
     */
    public int taskType = 0;
    /**
     * Replaced wholesale by TaskClassifyCallback with the parsed response.
     */
    public List<TaskClassifyInfoVo> classifyList = new ArrayList<>();
    /**
     * Tab views in display order; they are rebuilt with the tabs and recoloured by
     * ClassifyClickListener.
     */
    public List<TextView> classifyViews = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.frg_enterprise_todofragment;
    }

    @Override
    public void loadData() {
        loadClassifies();
    }

    @Override
    public void initView() {
        EventBus.getDefault().register(this);
        if (getArguments() != null) {
            taskType = getArguments().getInt("taskType", 0);
        }
        taskTypeLayout = (LinearLayout) findView(R.id.mLayoutTaskType);
        listView = (RefreshListView) findView(R.id.new_task_listview);
        // Seeds the red-point list from RedPointManager before any event arrives.
        redPointList = RedPointManager.getNoticesByMask(131072L);
        adapter = new TodoTaskAdapter(context, todoList, redPointList);
        listView.setAdapter(adapter);
        listView.setEmptyView(3);
        listView.setRefreshListener(new ChildRefreshListener(this));
    }

    @Override
    public void onFirstVisible() {
        super.onFirstVisible();
        CommonUtils.scrollListToBottom(listView);
    }

    public final void finishRefresh() {
        listView.finishRefresh();
        listView.finishLoadMore();
        listView.showFooter();
    }

    public final void fetchTodoTasks() {
        ApiClient.getTodoTaskList(pageSize, page, 1, taskType, new TodoTaskCallback2(this));
    }

    public void loadClassifies() {
        ApiClient.getTaskClassifyList(1, new TaskClassifyCallback(this));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 加入列表
     */
    public void onEventMainThread(RedPointListVo event) {
        // Only points whose second-level type is in noticeTypes are added; an empty event changes
        // nothing.
        if (event != null && !CommonUtils.isCollectionEmpty(event.getRedPoints())) {
            List<RedPointVo> points = RedPointManager.filterBySecondLevelTypes(event.getRedPoints(), noticeTypes);
            redPointList.addAll(points);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 去除列表
     */
    public void onEventMainThread(RedPointBundle event) {
        // Removal runs only when the bundle's unread count is exactly 1; any other count leaves
        // the markers in place.
        if (event != null && event.getUnreadCount() == 1) {
            List<RedPointVo> points = RedPointManager.filterBySecondLevelTypes(event.getRedPoints(), noticeTypes);
            redPointList.removeAll(points);
            adapter.notifyDataSetChanged();
        }
    }

    public final void buildClassifyTabs() {
        // Clearing both the layout and classifyViews keeps them in step when the tabs are rebuilt.
        taskTypeLayout.removeAllViews();
        classifyViews.clear();
        for (int i = 0; i < classifyList.size(); i++) {
            TaskClassifyInfoVo info = classifyList.get(i);
            TextView textView = new TextView(context);
            textView.setTextSize(13);
            // The tab matching the current taskType gets the dark colour and the others get grey,
            // the same pair ClassifyClickListener uses.
            if (taskType == info.getClassifyType()) {
                textView.setTextColor(ContextCompat.getColor(context, R.color.v4_sup_373d49));
            } else {
                textView.setTextColor(ContextCompat.getColor(context, R.color.v4_text_999999));
            }
            // Example: title Pending with number 5 gives the label Pending (5). An empty title
            // leaves the tab without text.
            if (!TextUtils.isEmpty(info.getTitle())) {
                if (TextUtils.isEmpty(info.getNumber())) {
                    textView.setText(info.getTitle());
                } else {
                    textView.setText(info.getTitle() + " (" + info.getNumber() + ")");
                }
            }
            textView.setGravity(Gravity.CENTER_VERTICAL);
            textView.setPadding(CommonUtils.dpToPx(context, 7), 0, CommonUtils.dpToPx(context, 7), 0);
            // The tag holds the classify type that ClassifyClickListener reads back on a tap.
            textView.setTag(info.getClassifyType());
            textView.setOnClickListener(new ClassifyClickListener(this));
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            textView.setLayoutParams(layoutParams);
            classifyViews.add(textView);
            taskTypeLayout.addView(textView);
        }
        taskTypeLayout.setVisibility(View.VISIBLE);
        // Fetching after the tabs exist makes the first task page follow the classify load.
        fetchTodoTasks();
    }

    public final void updateTaskList(List<ToDoTaskVo> taskList) {
        // Page 1 replaces the list, and later pages append to it.
        if (page == 1) {
            todoList.clear();
        }
        if (!CommonUtils.isCollectionEmpty(taskList)) {
            // Example: 20 tasks with pageSize 20 turn load-more on, while fewer or none turn it
            // off. More than pageSize leaves it unchanged.
            if (taskList.size() < pageSize) {
                listView.setLoadMoreAble(false);
            } else if (taskList.size() == pageSize) {
                listView.setLoadMoreAble(true);
            }
            todoList.addAll(taskList);
        } else {
            listView.setLoadMoreAble(false);
        }
        adapter.notifyDataSetChanged();
    }

    public static void triggerFetchTasks(TodoTaskFragment2 fragment) {
        fragment.fetchTodoTasks();
    }

    public static void hideLoading(TodoTaskFragment2 fragment) {
        fragment.dismissProgressDialog();
    }

    public static void endRefresh(TodoTaskFragment2 fragment) {
        fragment.finishRefresh();
    }

    public static void showClassifyTabs(TodoTaskFragment2 fragment) {
        fragment.buildClassifyTabs();
    }

    public static void applyTaskList(TodoTaskFragment2 fragment, List<ToDoTaskVo> list) {
        fragment.updateTaskList(list);
    }

    public static void resetLoading(TodoTaskFragment2 fragment) {
        fragment.dismissProgressDialog();
    }

    public static void showToast(TodoTaskFragment2 fragment, String msg) {
        fragment.showToast(msg);
    }

    public static void onLoadFailed(TodoTaskFragment2 fragment, String message) {
        fragment.showToast(message);
    }

    public static int getTaskType(TodoTaskFragment2 fragment) {
        return fragment.taskType;
    }

    public static int setTaskType(TodoTaskFragment2 fragment, int value) {
        fragment.taskType = value;
        return fragment.taskType;
    }

    public static List<TextView> getClassifyViews(TodoTaskFragment2 fragment) {
        return fragment.classifyViews;
    }

    public static Context getContext4(TodoTaskFragment2 fragment) {
        return fragment.context;
    }

    /**
     * Only shows the progress dialog; ClassifyClickListener sends the request afterwards through
     * triggerFetchTasks.
     */
    public static void refreshContent(TodoTaskFragment2 fragment) {
        fragment.showProgressDialog();
    }

    public static int setPage(TodoTaskFragment2 fragment, int value) {
        fragment.page = value;
        return fragment.page;
    }

    /**
     * Post-increment returns the page as it was before the increment.
     */
    public static int nextPage(TodoTaskFragment2 fragment) {
        return fragment.page++;
    }

    public static int prevPage(TodoTaskFragment2 fragment) {
        return fragment.page--;
    }

    public static List<TaskClassifyInfoVo> getClassifyList(TodoTaskFragment2 fragment) {
        return fragment.classifyList;
    }

    public static List<TaskClassifyInfoVo> setClassifyList(TodoTaskFragment2 fragment, List<TaskClassifyInfoVo> list) {
        fragment.classifyList = list;
        return fragment.classifyList;
    }
}
