/*
 * Handles the reply to the teacher list request on TeacherActivity. The JSON array is parsed into
 * TeacherVo items, which replace the list on page 1 and are appended on later pages. Load-more is
 * set by whether the page was full, and the adapter is notified. Both success and failure end with
 * triggerRefresh.
 */
package app.valdetia.listener;

import com.sylefen.saas_reconfiguration.modules.valdetia.activity.TeacherActivity;
import com.sylefen.saas_reconfiguration.modules.valdetia.bean.TeacherVo;

import app.http.callbacks.HttpCallback;
import app.ui.util.GsonUtils;

import java.util.List;

/**
 * 主页面请求老师信息回调
 */
public class TeacherActivityDataCallback extends HttpCallback {

    public final TeacherActivity activity;

    public TeacherActivityDataCallback(TeacherActivity activity) {
        this.activity = activity;
    }

    /**
     * 请求老师数据成功后，第一页时清空显示列表；
     * 满一页（20条）时页码加一并允许加载更多，否则禁止加载更多；
     * 最后更新列表显示。
     * @param data 返回的数据。
     * @param total 结果总数。
     * @param message 附加信息。
     */
    @Override
    public void onSuccess(String data, int total, String message) {
        List<TeacherVo> thumbList = GsonUtils.fromJsonArray(data, TeacherVo[].class);

        if (TeacherActivity.getPage(activity) == 1) {
            TeacherActivity.getTeacherList(activity).clear();
        }
        // The threshold of 20 is fixed here rather than read from the activity. Exactly 20 items
        // counts as full and enables load-more, while 19 disables it.
        if (thumbList.size() >= 20) {
            TeacherActivity.nextPage(activity);
            TeacherActivity.getListView(activity).setLoadMoreAble(true);
        } else {
            TeacherActivity.getListView(activity).setLoadMoreAble(false);
        }
        TeacherActivity.getTeacherList(activity).addAll(thumbList);
        TeacherActivity.getAdapter(activity).notifyDataSetChanged();

        TeacherActivity.triggerRefresh(activity);
    }

    /**
     * 当请求失败时，提示错误信息。
     * @param errorCode 错误码。
     * @param errorMessage 错误信息。
     */
    @Override
    public void onFailure(int errorCode, String errorMessage) {
        // The failure path calls triggerRefresh before showing errorMessage, matching the last
        // step of the success path.
        TeacherActivity.triggerRefresh(activity);
        TeacherActivity.showMessage(activity, errorMessage);
    }
}
