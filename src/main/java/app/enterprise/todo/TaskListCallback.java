/*
 * Applies one page of task items to TaskListFragment. A first page clears the list and writes the
 * total row count into the hosting activity's first tab title. Each page's size decides whether
 * load-more stays on. A failure undoes the page advance, then ends the refresh and shows the
 * message.
 */
package app.enterprise.todo;

import android.support.v4.app.FragmentActivity;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.modules.enterprise.activity.TaskDetailActivity;
import com.sylefen.saas_reconfiguration.modules.enterprise.bean.TaskDetailItemVo;

import java.util.List;

import app.http.callbacks.HttpCallback;
import app.ui.util.GsonUtils;

public class TaskListCallback extends HttpCallback {
    public final TaskListFragment fragment;

    public TaskListCallback(TaskListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String response, int rows, String msg) {
        if (TaskListFragment.getPage(fragment) == 1) {
            TaskListFragment.getItems(fragment).clear();
            // The cast expects the host to be TaskDetailActivity. The null check skips the title
            // when the fragment is no longer attached.
            FragmentActivity activity = fragment.getActivity();
            if (activity != null) {
                ((TaskDetailActivity) activity).setTabTitle(0, fragment.getString(R.string.todo_task_item_fragment_002, rows));
            }
        }
        List<TaskDetailItemVo> itemList = GsonUtils.fromJsonArray(response, TaskDetailItemVo[].class);
        int dataSize = itemList.size();
        // A short page means there is no more data, and a full page keeps load-more on. Example:
        // pageSize 30 with 12 items returned turns load-more off. More than pageSize leaves it
        // unchanged.
        if (dataSize < TaskListFragment.getPageSize(fragment)) {
            TaskListFragment.getListView(fragment).setLoadMoreAble(false);
        } else if (dataSize == TaskListFragment.getPageSize(fragment)) {
            TaskListFragment.getListView(fragment).setLoadMoreAble(true);
        }
        TaskListFragment.getItems(fragment).addAll(itemList);
        TaskListFragment.getAdapter(fragment).notifyDataSetChanged();
        TaskListFragment.refreshListView(fragment);
    }

    @Override
    public void onFailure(int errorCode, String msg) {
        // Only pages past the first are rolled back, so a failed load-more asks for the same page
        // again next time.
        if (TaskListFragment.getPage(fragment) > 1) {
            TaskListFragment.prevPage(fragment);
        }
        TaskListFragment.refreshListView(fragment);
        TaskListFragment.showMessage(fragment, msg);
    }
}
