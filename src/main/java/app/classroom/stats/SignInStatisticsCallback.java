/*
 * Handles a page of sign-in statistics. Page one replaces items, later pages append, and load-more
 * stays on only after a full page. On failure the error toast is shown first, then a load-more
 * step is undone and the list animations and progress dialog are ended.
 */
package app.classroom.stats;

import com.sylefen.saas_reconfiguration.modules.project.bean.ClassSignStatisticsVo;

import java.util.List;

import app.http.callbacks.HttpCallback;
import app.ui.util.GsonUtils;

public class SignInStatisticsCallback extends HttpCallback {

    private final SignInStatisticsFragment fragment;

    public SignInStatisticsCallback(SignInStatisticsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String result, int status, String errorMsg) {
        if (fragment.getPageIndex() == 1) {
            fragment.getItems().clear();
        }
        List<ClassSignStatisticsVo> vos = GsonUtils.fromJsonArray(result, ClassSignStatisticsVo[].class);
        // With a pageSize of 10, 10 rows keep load-more on, and 0 to 9 rows end paging.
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
        fragment.showError(errorMsg);
        if (fragment.getPageIndex() > 1) {
            fragment.decrementPageIndex();
        }
        fragment.finishLoadView();
    }
}
