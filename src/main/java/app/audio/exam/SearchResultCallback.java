/*
 * Shows one page of search results. The result area becomes visible and the count passed with the
 * response is displayed. The page is then merged into the list using the same 20-item paging rule
 * as the lab list.
 */
package app.audio.exam;

import android.view.View;

import com.sylefen.saas_reconfiguration.modules.examination.activity.ExamLabSearchActivity;
import com.sylefen.saas_reconfiguration.modules.examination.bean.ExamActivityBean;

import java.util.List;

import app.ui.util.GsonUtils;
import app.http.callbacks.HttpCallback;

public class SearchResultCallback extends HttpCallback {
    public final ExamLabSearchActivity activity;

    public SearchResultCallback(ExamLabSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String response, int count, String message) {
        List<ExamActivityBean> list = GsonUtils.fromJsonArray(response, ExamActivityBean[].class);
        // 显示搜索结果布局
        ExamLabSearchActivity.getResultLayout(activity).setVisibility(View.VISIBLE);
        // Shows the count argument, not the list size; the empty-string prefix stops setText from
        // treating the int as a resource id.
        ExamLabSearchActivity.getResultCountText(activity).setText("" + count);
        // 列表刷新
        if (ExamLabSearchActivity.getPageIndex(activity) == 1) {
            ExamLabSearchActivity.getResults(activity).clear();
        }
        // 加载更多判断
        if (list.size() == 20) {
            ExamLabSearchActivity.nextPageIndex(activity);
            ExamLabSearchActivity.getListView(activity).setLoadMoreAble(true);
        } else {
            ExamLabSearchActivity.getListView(activity).setLoadMoreAble(false);
        }
        // 填充结果
        ExamLabSearchActivity.getResults(activity).addAll(list);
        ExamLabSearchActivity.getAdapter(activity).notifyDataSetChanged();
        ExamLabSearchActivity.stopRefresh(activity);
    }

    @Override
    public void onFailure(int statusCode, String message) {
        ExamLabSearchActivity.showToast(activity, message);
        ExamLabSearchActivity.stopRefresh(activity);
    }
}
