/*
 * Applies one page of the task item list to EndTaskItemFragment. Page 1 replaces the items and
 * updates the host activity's second tab title with the total count, later pages are appended, and
 * both success and failure end in onDataLoaded.
 */
package app.supervise.taskuser.list;

import android.support.v4.app.FragmentActivity;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.modules.enterprise.bean.TaskDetailItemVo;
import com.sylefen.saas_reconfiguration.modules.supervise.activity.SuperviseStudyTaskInfoActivity;

import app.http.callbacks.HttpCallback;
import app.ui.util.GsonUtils;

import java.util.List;

/**
 * 获取任务子项列表回调
 */
public class TaskListCallback extends HttpCallback {
    public final EndTaskItemFragment owner;

    public TaskListCallback(EndTaskItemFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(String json, int taskItemSumNum, String msg) {
        if (owner.pageIndex == 1) {
            owner.taskItems.clear();
            FragmentActivity activity = owner.getActivity();
            if (activity != null) {
                ((SuperviseStudyTaskInfoActivity) activity).updateTabTitle(1, owner.getString(R.string.supervise_study_end_task_item_fragment_002, taskItemSumNum));
            }
        }
        List<TaskDetailItemVo> data = GsonUtils.fromJsonArray(json, TaskDetailItemVo[].class);
        int size = data.size();
        // A short page ends paging, e.g. 13 items with pageSize 20 turns load more off; a full
        // page of 20 turns it on.
        if (size < owner.pageSize) {
            owner.listView.setLoadMoreAble(false);
        } else if (size == owner.pageSize) {
            owner.listView.setLoadMoreAble(true);
        }
        owner.taskItems.addAll(data);
        owner.adapter.notifyDataSetChanged();
        owner.onDataLoaded();
    }

    @Override
    public void onFailure(int code, String msg) {
        // Undoes the load-more increment so the next attempt asks for the same page, e.g. page 3
        // fails, pageIndex returns to 2, and the next load more requests 3 again.
        if (owner.pageIndex > 1) {
            owner.pageIndex--;
        }
        owner.onDataLoaded();
        EndTaskItemFragment.showToastOf(owner, msg);
    }
}
