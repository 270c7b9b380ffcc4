package app.supervise.taskuser.list;

import android.support.v4.app.FragmentActivity;

import app.ui.util.GsonUtils;
import app.http.callbacks.HttpCallback;
import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.modules.enterprise.bean.TaskDetailItemVo;
import com.sylefen.saas_reconfiguration.modules.supervise.activity.SuperviseStudyTaskInfoActivity;

import java.util.List;

/**
 * 待办任务项列表回调
 */
public class TodoTaskItemCallback extends HttpCallback {

    private final TodoTaskItemFragment fragment;

    public TodoTaskItemCallback(TodoTaskItemFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String responseBody, int totalElements, String msg) {
        if (fragment.pageIndex == 1) {
            fragment.items.clear();
            // The fragment may already be detached when the response arrives; getActivity then
            // returns null and the title update is skipped. Otherwise the host is cast to
            // SuperviseStudyTaskInfoActivity.
            FragmentActivity activity = fragment.getActivity();
            if (activity != null) {
                ((SuperviseStudyTaskInfoActivity) activity).updateTabTitle(0,
                        fragment.getString(R.string.supervise_study_todo_task_item_fragment_002, totalElements));
            }
        }
        List<TaskDetailItemVo> items = GsonUtils.fromJsonArray(responseBody,
                TaskDetailItemVo[].class);
        // With pageSize 20, a page of 7 items turns load-more off and a page of 20 turns it on. A
        // larger page would leave the previous setting unchanged.
        if (items.size() < fragment.pageSize) {
            fragment.listView.setLoadMoreAble(false);
        } else if (items.size() == fragment.pageSize) {
            fragment.listView.setLoadMoreAble(true);
        }
        fragment.items.addAll(items);
        fragment.adapter.notifyDataSetChanged();
        fragment.refreshUi();
    }

    @Override
    public void onFailure(int errorCode, String errorMessage) {
        // Rolls back a page that load-more advanced, so the same page is requested again. The
        // first page stays at 1.
        if (fragment.pageIndex > 1) {
            fragment.pageIndex--;
        }
        fragment.refreshUi();
        fragment.showToast(errorMessage);
    }
}
