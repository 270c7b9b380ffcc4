/*
 * Handles the reply to a teacher search on SearchTeacherActivity. The JSON array is parsed into
 * TeacherVo items and appended to the activity's teacher list, and the result header and total
 * count are shown. The page counter, load-more flag and adapter are all read or changed through
 * static accessors on the activity. Both success and failure end by calling triggerRefresh.
 */
package app.valdetia.listener;

import android.view.View;

import com.sylefen.saas_reconfiguration.modules.valdetia.activity.SearchTeacherActivity;
import com.sylefen.saas_reconfiguration.modules.valdetia.bean.TeacherVo;

import app.http.callbacks.HttpCallback;
import app.ui.util.GsonUtils;

import java.util.List;

/**
 * 查询老师回调
 */
public class SearchTeacherDataCallback extends HttpCallback {

    public final SearchTeacherActivity activity;

    public SearchTeacherDataCallback(SearchTeacherActivity activity) {
        this.activity = activity;
    }

    /**
     * 当请求成功时，显示搜索结果并更新列表。
     * @param data 返回的数据。
     * @param total 结果总数。
     * @param message 附加信息。
     */
    @Override
    public void onSuccess(String data, int total, String message) {
        // total is the server's overall result count, not the size of this page, so the label can
        // show more results than the list holds.
        List<TeacherVo> thumbList = GsonUtils.fromJsonArray(data, TeacherVo[].class);
        SearchTeacherActivity.getResultHeaderLayout(activity).setVisibility(View.VISIBLE);
        SearchTeacherActivity.getResultCountText(activity).setText(total + "");

        // Page 1 means a new search or a pull-to-refresh, so the old results are cleared before
        // the reply is added; on later pages the items are added after the existing ones.
        if (SearchTeacherActivity.getPage(activity) == 1) {
            SearchTeacherActivity.getTeacherList(activity).clear();
        }
        // A reply of 20 or more items counts as a full page, so nextPage is called and load-more
        // stays on. For example, 20 items keeps loading possible, while 7 items marks the end and
        // turns load-more off.
        if (thumbList.size() >= 20) {
            SearchTeacherActivity.nextPage(activity);
            SearchTeacherActivity.getResultList(activity).setLoadMoreAble(true);
        } else {
            SearchTeacherActivity.getResultList(activity).setLoadMoreAble(false);
        }
        SearchTeacherActivity.getTeacherList(activity).addAll(thumbList);
        SearchTeacherActivity.getResultAdapter(activity).notifyDataSetChanged();

        SearchTeacherActivity.triggerRefresh(activity);
    }

    /**
     * 当请求失败时，提示错误信息。
     *
     * @param failType 错误码。
     * @param errorMsg 错误信息。
     */
    @Override
    public void onFailure(int failType, String errorMsg) {
        // The failure path calls triggerRefresh before showing errorMsg, the same step the success
        // path ends with.
        SearchTeacherActivity.triggerRefresh(activity);
        SearchTeacherActivity.showMessage(activity, errorMsg);
    }
}
