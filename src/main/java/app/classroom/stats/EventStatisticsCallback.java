/*
 * Handles a page of class study event statistics for SignStatisticalFragment. On success it parses
 * the JSON array, clears items first when page 1 was asked for, sets load-more from whether the
 * page was full, appends, notifies the adapter and calls finishLoading. On failure it steps
 * pageIndex back for later pages, finishes loading and shows the error message.
 */
package app.classroom.stats;

import app.ui.util.GsonUtils;
import app.http.callbacks.HttpCallback;

import com.sylefen.saas_reconfiguration.modules.project.bean.ClassStudyEventStatisticsVo;

import java.util.List;

public class EventStatisticsCallback extends HttpCallback {
    private final SignStatisticalFragment fragment;

    public EventStatisticsCallback(SignStatisticalFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String content, int id, String msg) {
        // Compared when the response arrives, so a refresh made during a load-more changes which
        // branch runs.
        if (fragment.pageIndex == 1) {
            fragment.items.clear();
        }
        // 刷新数据
        List<ClassStudyEventStatisticsVo> data = GsonUtils.fromJsonArray(content, ClassStudyEventStatisticsVo[].class);
        // Example: with pageSize 20, 20 items keep load-more on and 5 turn it off.
        if (data.size() < fragment.pageSize) {
            fragment.listView.setLoadMoreAble(false);
        } else {
            fragment.listView.setLoadMoreAble(true);
        }
        fragment.items.addAll(data);
        fragment.adapter.notifyDataSetChanged();
        fragment.finishLoading();
    }

    @Override
    public void onFailure(int errorCode, String errorMessage) {
        // Keeps pageIndex at 1 or above while undoing the increment made by load-more.
        if (fragment.pageIndex > 1) {
            fragment.pageIndex--;
        }
        fragment.finishLoading();
        fragment.showToast(errorMessage);
    }
}
