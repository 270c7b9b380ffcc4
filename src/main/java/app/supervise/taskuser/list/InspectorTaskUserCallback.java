/*
 * Handles the response to the paged request for inspector task users made by
 * SuperviseStudyTaskFragment, writing results straight into the fragment's public list, adapter
 * and list view.
 */
package app.supervise.taskuser.list;

import app.ui.util.GsonUtils;
import app.http.callbacks.HttpCallback;
import com.sylefen.saas_reconfiguration.modules.supervise.bean.InspectorsTaskUserVo;

import java.util.List;

/**
 * 督导查看任务用户列表回调
 */
public class InspectorTaskUserCallback extends HttpCallback {

    private final SuperviseStudyTaskFragment fragment;

    public InspectorTaskUserCallback(SuperviseStudyTaskFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String responseBody, int total, String msg) {
        // Page 1 comes from a first load, a refresh or a tab change, so the old rows are dropped
        // before the new page is appended.
        if (fragment.pageIndex == 1) {
            fragment.inspectors.clear();
        }

        List<InspectorsTaskUserVo> inspectors = GsonUtils.fromJsonArray(responseBody,
                InspectorsTaskUserVo[].class);
        // With pageSize 20, a page of 20 rows keeps load-more on, while 13 rows mean the last page
        // was reached.
        fragment.listView.setLoadMoreAble(inspectors.size() < fragment.pageSize ? false : true);
        fragment.inspectors.addAll(inspectors);
        fragment.adapter.notifyDataSetChanged();
        fragment.refreshUi();
    }

    @Override
    public void onFailure(int errorCode, String errorMessage) {
        // Undoes the increment made by onLoadMore so that a retry asks for the same page again;
        // page 1 never drops below 1.
        if (fragment.pageIndex > 1) {
            fragment.pageIndex--;
        }
        fragment.refreshUi();
        fragment.showToast(errorMessage);
    }

}
