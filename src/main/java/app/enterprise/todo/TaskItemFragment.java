/*
 * Shows the items of one task in a pull-to-refresh list. initView reads the task from the taskVo
 * argument, decides canFinish, wires the adapter and listeners and requests page 1.
 * TaskItemCallback fills the shared items list and calls updateView, while the refresh listener
 * and TaskRefreshEvent reset or advance page before calling requestTaskItems again. Without a
 * task, nothing is wired or requested.
 */
package app.enterprise.todo;

import android.view.View;
import android.widget.TextView;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.function.list.RefreshListView;
import com.sylefen.saas_reconfiguration.lib.kj.BindView;
import com.sylefen.saas_reconfiguration.modules.enterprise.bean.TaskDetailItemVo;
import com.sylefen.saas_reconfiguration.modules.enterprise.bean.ToDoTaskVo;

import java.util.ArrayList;
import java.util.List;

import app.base.BaseFragment3;
import app.task.event.TaskRefreshEvent;
import app.task.list.TaskDetailItemAdapter;
import app.ui.util.CommonUtils;
import app.http.callbacks.ApiClient;
import de.greenrobot.event.EventBus;

/**
 * 文件描述：任务详情项列表
 */
public class TaskItemFragment extends BaseFragment3
{
    @BindView(id = R.id.mTvNotData)
    public TextView emptyView;

    @BindView(id = R.id.mListView)
    public RefreshListView listView;

    public TaskDetailItemAdapter adapter;

    /**
     * Page sent to the server, starting at 1; the listeners change it before each request, and
     * TaskItemCallback rolls it back after a failed load-more.
     */
    public int page = 1;

    /**
     * A reply shorter than this turns load-more off.
     */
    public int pageSize = 30;

    public List<TaskDetailItemVo> items = new ArrayList<TaskDetailItemVo>();

    public ToDoTaskVo task;

    /**
     * Cleared in initView for an overdue task that does not allow work after expiry, and passed on
     * to the item screens as canFinishTaskItem.
     */
    public boolean canFinish = true;

    @Override
    public int getLayoutId()
    {
        return R.layout.todo_task_item_fragment;
    }

    @Override
    public void initView()
    {
        // Registration comes before the task check, so the unconditional unregister in onDestroy
        // always has a matching registration.
        EventBus.getDefault().register(this);
        if (getArguments() != null)
        {
            task = (ToDoTaskVo) getArguments().getSerializable("taskVo");
        }

        if (task == null)
        {
            return;
        }

        if (task.getIsOutOfDate() == 1 && task.getDoAfterExpire() != 1)
        {
            // 任务逾期且任务项不支持逾期提交则不能操作任务项
            canFinish = false;
        }

        emptyView.setText(getString(R.string.end_task_item_fragment_001));
        adapter = new TaskDetailItemAdapter(context, items);

        listView.setAdapter(adapter);
        listView.setRefreshListener(new TaskItemRefreshListener(this));
        // Load-more stays off until a reply with a full page turns it on.
        listView.setLoadMoreAble(false);
        listView.setOnItemClickListener(new TaskItemClickListener(this));
        showProgressDialog();
        requestTaskItems();
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void loadData()
    {

    }


    @Override
    public void onFirstVisible()
    {
        super.onFirstVisible();
        CommonUtils.scrollListToBottom(listView);
    }


    /**
     * Any TaskRefreshEvent reloads page 1, whatever its value.
     */
    public void onEventMainThread(TaskRefreshEvent event)
    {
        if (task == null)
        {
            return;
        }
        page = 1;
        requestTaskItems();
    }

    /**
     * Requests the current page of items for this task with pageSize, the constant 2 and a new
     * TaskItemCallback.
     */
    public final void requestTaskItems()
    {
        ApiClient.getTaskItems
                (
                        task.getTaskId(),
                        page,
                        pageSize,
                        2,
                        new TaskItemCallback(this)
                );
    }

    /**
     * Runs after every reply: it stops both the refresh and load-more indicators and shows the
     * empty text only when items is empty.
     */
    public final void updateView()
    {
        dismissProgressDialog();
        listView.finishRefresh();
        listView.finishLoadMore();

        if (CommonUtils.isCollectionEmpty(items))
        {
            emptyView.setVisibility(View.VISIBLE);
        }
        else
        {
            emptyView.setVisibility(View.GONE);
        }
    }

    public final void startGame(String extendId, String objId, String itemId)
    {
        showProgressDialog();
        ApiClient.launchGame(extendId, objId, itemId, new GameLaunchCallback(this, itemId));
    }
}
