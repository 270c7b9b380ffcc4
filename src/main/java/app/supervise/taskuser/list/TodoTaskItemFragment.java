package app.supervise.taskuser.list;

import android.view.View;
import android.widget.TextView;

import app.base.BaseFragment3;
import app.task.list.TaskDetailItemAdapter;
import app.ui.util.CommonUtils;
import app.http.callbacks.ApiClient;
import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.function.list.RefreshListView;
import com.sylefen.saas_reconfiguration.lib.kj.BindView;
import com.sylefen.saas_reconfiguration.modules.enterprise.bean.TaskDetailItemVo;

import java.util.ArrayList;
import java.util.List;

/**
 * 待办任务项列表
 */
public class TodoTaskItemFragment extends BaseFragment3 {

    @BindView(id = R.id.mTvNotData)
    public TextView emptyView;
    @BindView(id = R.id.mListView)
    public RefreshListView listView;

    public TaskDetailItemAdapter adapter;
    public int pageIndex = 1;
    public int pageSize = 20;
    /**
     * Both ids stay 0 when the arguments are absent or lack them, and are sent to the server as
     * they are.
     */
    public long studentId;
    public long taskId;
    public List<TaskDetailItemVo> items = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.todo_task_item_fragment;
    }

    @Override
    public void initView() {
        if (getArguments() != null) {
            studentId = getArguments().getLong("studentId", 0);
            taskId = getArguments().getLong("taskId", 0);
        }
        emptyView.setText(getString(R.string.supervise_study_todo_task_item_fragment_001));
        adapter = new TaskDetailItemAdapter(context, items);
        listView.setAdapter(adapter);
        listView.setRefreshListener(new ExamListRefreshListener(this));
        // Loading starts here, so loadData is left empty to avoid a second request.
        showProgressDialog();
        loadTaskItems();
    }

    @Override
    public void loadData() {
        // 数据在 initView 中加载
    }

    public final void refreshUi() {
        dismissProgressDialog();
        listView.finishRefresh();
        listView.finishLoadMore();
        // The empty text shows whenever no rows are held, including after a failed first load.
        if (CommonUtils.isCollectionEmpty(items)) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onFirstVisible() {
        super.onFirstVisible();
        // Scrolls the list back to the top the first time the fragment becomes visible.
        listView.setSelection(0);
    }

    public final void loadTaskItems() {
        // Each request carries the current pageIndex, so callers set the page before calling.
        ApiClient.getTaskItemList(taskId, studentId, 1, pageIndex, pageSize, new TodoTaskItemCallback(this));
    }
}
