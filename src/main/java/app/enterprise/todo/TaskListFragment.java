/*
 * Shows the items of one to-do task, passed in the arguments under taskVo, as a paged refreshable
 * list. initView wires the adapter, the refresh listener and the item click listener, then loads
 * the first page. TaskListCallback fills items and calls onListLoaded, which stops the spinners
 * and toggles the empty view. A TaskRefreshEvent from EventBus reloads from page 1. The static
 * helpers let the listener and callback classes read and change the fragment's page, items and
 * context.
 */
package app.enterprise.todo;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.function.list.RefreshListView;
import com.sylefen.saas_reconfiguration.lib.kj.BindView;
import com.sylefen.saas_reconfiguration.modules.enterprise.bean.TaskDetailItemVo;
import com.sylefen.saas_reconfiguration.modules.enterprise.bean.ToDoTaskVo;

import app.base.BaseFragment3;
import app.http.callbacks.ApiClient;
import app.task.event.TaskRefreshEvent;
import app.task.list.TaskDetailItemAdapter;
import app.ui.util.CommonUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class TaskListFragment extends BaseFragment3 {
    @BindView(id = R.id.mListView)
    public RefreshListView listView;
    @BindView(id = R.id.mTvNotData)
    public TextView emptyView;
    /**
     * Stays null when the arguments carry no taskVo. In that case initView stops early and refresh
     * events are ignored, because loadItems and canOpenTask read it without a check.
     */
    public ToDoTaskVo task;
    /**
     * One-based page sent with each request. It is reset by refresh, advanced by load-more and
     * rolled back when a later page fails.
     */
    public int page = 1;
    public int pageSize = 30;
    public TaskDetailItemAdapter adapter;
    /**
     * Handed to the adapter, so the callback clears and appends to this same list rather than
     * replacing it.
     */
    public List<TaskDetailItemVo> items = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.todo_task_item_fragment;
    }

    /**
     * Left empty; loading starts in initView once the task is known.
     */
    @Override
    public void loadData() {
    }

    @Override
    public void initView() {
        // Registration happens before the early return, so it stays paired with the unregister in
        // onDestroy even when no task is found.
        EventBus.getDefault().register(this);
        if (getArguments() != null) {
            task = (ToDoTaskVo) getArguments().getSerializable("taskVo");
        }
        if (task == null) {
            return;
        }
        emptyView.setText(getString(R.string.todo_task_item_fragment_001));
        adapter = new TaskDetailItemAdapter(context, items);
        listView.setAdapter(adapter);
        listView.setRefreshListener(new TaskListRefreshListener(this));
        // Load-more stays off until TaskListCallback receives a full page.
        listView.setLoadMoreAble(false);
        listView.setOnItemClickListener(new TaskItemClickListener2(this));
        showProgressDialog();
        loadItems();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus calls this on the main thread. Page 1 makes the callback clear the list before
     * adding the new items.
     */
    public void onEventMainThread(TaskRefreshEvent event) {
        if (task == null) {
            return;
        }
        page = 1;
        loadItems();
    }

    @Override
    public void onFirstVisible() {
        super.onFirstVisible();
        CommonUtils.scrollListToBottom(listView);
    }

    /**
     * Requests the current page for the task id, and the response goes to TaskListCallback. It
     * reads task directly, so task must be non-null.
     */
    public final void loadItems() {
        ApiClient.getTaskItemList(task.getTaskId(), page, pageSize, 1, new TaskListCallback(this));
    }

    /**
     * Runs after every load, success or failure. It stops the dialog and both list spinners, and
     * shows the empty text when items is empty.
     */
    public final void onListLoaded() {
        dismissProgressDialog();
        listView.finishRefresh();
        listView.finishLoadMore();
        if (CommonUtils.isCollectionEmpty(items)) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }
    }

    /**
     * Example: isOutOfDate 1 with doAfterExpire 0 shows the toast and returns false. doAfterExpire
     * 1, or a task that is not out of date, lets the item open.
     */
    public final boolean canOpenTask() {
        if (task.getIsOutOfDate() == 1 && task.getDoAfterExpire() != 1) {
            showToast(getString(R.string.todo_task_item_fragment_004));
            return false;
        }
        return true;
    }

    public static int setPage(TaskListFragment fragment, int value) {
        fragment.page = value;
        return fragment.page;
    }

    /**
     * Post-increment returns the page as it was before the increment; the refresh listener ignores
     * the value.
     */
    public static int nextPage(TaskListFragment fragment) {
        return fragment.page++;
    }

    public static void triggerLoad(TaskListFragment fragment) {
        fragment.loadItems();
    }

    public static RefreshListView getListView(TaskListFragment fragment) {
        return fragment.listView;
    }

    public static List<TaskDetailItemVo> getItems(TaskListFragment fragment) {
        return fragment.items;
    }

    public static boolean checkCanOpen(TaskListFragment fragment) {
        return fragment.canOpenTask();
    }

    public static Context getCourseContext(TaskListFragment fragment) {
        return fragment.context;
    }

    public static Context getCourseStartContext(TaskListFragment fragment) {
        return fragment.context;
    }

    public static Context getExamStartContext(TaskListFragment fragment) {
        return fragment.context;
    }

    public static ToDoTaskVo getTask(TaskListFragment fragment) {
        return fragment.task;
    }

    public static Context getGameContext(TaskListFragment fragment) {
        return fragment.context;
    }

    public static Context getExamContext(TaskListFragment fragment) {
        return fragment.context;
    }

    public static int getPageSize(TaskListFragment fragment) {
        return fragment.pageSize;
    }

    public static TaskDetailItemAdapter getAdapter(TaskListFragment fragment) {
        return fragment.adapter;
    }

    public static void refreshListView(TaskListFragment fragment) {
        fragment.onListLoaded();
    }

    public static void showMessage(TaskListFragment fragment, String msg) {
        fragment.showToast(msg);
    }

    public static int getPage(TaskListFragment fragment) {
        return fragment.page;
    }

    public static Context getFormContext(TaskListFragment fragment) {
        return fragment.context;
    }

    public static Context getFormStartContext(TaskListFragment fragment) {
        return fragment.context;
    }

    /**
     * Only shows the progress dialog; the request itself is sent by triggerLoad.
     */
    public static void reloadData(TaskListFragment fragment) {
        fragment.showProgressDialog();
    }

    /**
     * Post-decrement, used by TaskListCallback to undo a page advance after a failed load.
     */
    public static int prevPage(TaskListFragment fragment) {
        return fragment.page--;
    }

    public static Context getDetailContext(TaskListFragment fragment) {
        return fragment.context;
    }

    public static Context getFeedbackContext(TaskListFragment fragment) {
        return fragment.context;
    }

    public static Context getFeedbackStartContext(TaskListFragment fragment) {
        return fragment.context;
    }
}
