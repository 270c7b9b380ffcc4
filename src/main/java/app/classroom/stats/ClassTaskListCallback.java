/*
 * Callback for a page of the class task list. On page one it clears items and updates tab 1 of the
 * host activity with a title formatted from the status code. It then appends the parsed page and
 * toggles load-more by page size. On failure it undoes a load-more step and finishes the list
 * state.
 */
package app.classroom.stats;

import android.support.v4.app.FragmentActivity;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.modules.project.activity.ClassTaskListActivity;
import com.sylefen.saas_reconfiguration.modules.project.bean.ClassResVo;

import java.util.List;

import app.http.callbacks.HttpCallback;
import app.ui.util.GsonUtils;

/**
 * 获取任务已办/待办列表接口回调
 *
 */
public class ClassTaskListCallback extends HttpCallback {

    private final ClassTaskFragment fragment;

    public ClassTaskListCallback(ClassTaskFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String result, int status, String errorMsg) {
        if (fragment.getPageIndex() == 1) {
            fragment.getItems().clear();
            FragmentActivity activity = fragment.getActivity();
            // The host activity must be a ClassTaskListActivity for this cast. A null activity,
            // for a detached fragment, skips the tab update.
            if (activity != null) {
                ((ClassTaskListActivity) activity).checkTab(1, fragment.getString(R.string.end_class_task_fragment_002, status));
            }
        }
        List<ClassResVo> vos = GsonUtils.fromJsonArray(result, ClassResVo[].class);
        // With a pageSize of 30, a page of 30 rows keeps load-more on, and 29 rows turns it off.
        if (vos.size() < fragment.getPageSize()) {
            fragment.getListView().setLoadMoreAble(false);
        } else {
            fragment.getListView().setLoadMoreAble(true);
        }
        fragment.getItems().addAll(vos);
        fragment.getAdapter().notifyDataSetChanged();
        fragment.finishLoadView();
    }

    @Override
    public void onFailure(int status, String errorMsg) {
        // Page one is not decremented, so a failed refresh leaves pageIndex at 1.
        if (fragment.getPageIndex() > 1) {
            fragment.decrementPageIndex();
        }
        fragment.finishLoadView();
        fragment.showError(errorMsg);
    }
}
