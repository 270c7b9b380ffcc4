/*
 * Handles each page of task items requested by TaskItemFragment.requestTaskItems. The parsed items
 * are appended to the fragment's shared items list, the adapter is refreshed, and updateView stops
 * the progress and refresh indicators. A page-1 reply replaces the list instead of extending it.
 */
package app.enterprise.todo;

import android.support.v4.app.FragmentActivity;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.modules.enterprise.activity.TaskDetailActivity;
import com.sylefen.saas_reconfiguration.modules.enterprise.bean.TaskDetailItemVo;

import java.util.List;

import app.ui.util.GsonUtils;
import app.http.callbacks.HttpCallback;

public class TaskItemCallback extends HttpCallback
{
    public final TaskItemFragment fragment;

    public TaskItemCallback(TaskItemFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String response, int errCode, String errMsg)
    {
        if (fragment.page == 1)
        {
            fragment.items.clear();

            FragmentActivity activity = fragment.getActivity();

            if (activity != null)
            {
                TaskDetailActivity act = (TaskDetailActivity) activity;
                // On page 1, errCode is formatted into the title of tab 1 of the hosting activity,
                // so this fragment must sit inside a TaskDetailActivity.
                String title = fragment.getString(R.string.end_task_item_fragment_002, errCode);
                act.setTabTitle(1, title);
            }
        }

        List<TaskDetailItemVo> queryList = GsonUtils.fromJsonArray(response, TaskDetailItemVo[].class);
        int size = queryList.size();

        // A short page means no more items, so load-more is turned off, and a full page of 30
        // turns it on; a larger page leaves the setting unchanged.
        if (size < fragment.pageSize)
        {
            fragment.listView.setLoadMoreAble(false);
        }
        else if (size == fragment.pageSize)
        {
            fragment.listView.setLoadMoreAble(true);
        }

        fragment.items.addAll(queryList);
        fragment.adapter.notifyDataSetChanged();
        fragment.updateView();
    }

    @Override
    public void onFailure(int errCode, String errMsg)
    {
        // A failed load-more steps page back, so the next attempt asks for the same page again;
        // page 1 is never decremented.
        if (fragment.page > 1)
        {
            fragment.page--;
        }

        fragment.updateView();
        fragment.showToast(errMsg);
    }
}
