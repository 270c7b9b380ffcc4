/*
 * Merges one page of exam activities into the list and sets whether more can be loaded; a failure
 * shows a hint and stops the refresh.
 */
package app.audio.exam;

import com.sylefen.saas_reconfiguration.modules.examination.activity.ExamLabActivity;
import com.sylefen.saas_reconfiguration.modules.examination.bean.ExamActivityBean;

import java.util.List;

import app.ui.util.GsonUtils;
import app.http.callbacks.HttpCallback;

public class ExamLabListCallback extends HttpCallback {
    public final ExamLabActivity activity;

    public ExamLabListCallback(ExamLabActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String response, int count, String message) {
        // 解析结果
        List<ExamActivityBean> list = GsonUtils.fromJsonArray(response, ExamActivityBean[].class);
        // 首页清空
        if (ExamLabActivity.getPageIndex(activity) == 1)
            ExamLabActivity.getActivities(activity).clear();
        // 加载更多
        if (list.size() == 20) {
            // A page holds 20 items: a full page moves to the next page index and turns load-more
            // on, a shorter page ends paging. The page-1 clear above is checked before this
            // increment, so a first page of 20 clears the list, moves to page 2 and leaves
            // load-more on.
            ExamLabActivity.nextPageIndex(activity);
            ExamLabActivity.getListView(activity).setLoadMoreAble(true);
        } else {
            ExamLabActivity.getListView(activity).setLoadMoreAble(false);
        }
        // 数据刷新
        ExamLabActivity.getActivities(activity).addAll(list);
        ExamLabActivity.getAdapter(activity).notifyDataSetChanged();
        ExamLabActivity.stopRefresh(activity);
    }

    @Override
    public void onFailure(int statusCode, String message) {
        ExamLabActivity.showHint(activity, message);
        ExamLabActivity.stopRefresh(activity);
    }
}
