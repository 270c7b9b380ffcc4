/*
 * Handles each page of learned-course history for HadLearnCourseActivity. It shows the total
 * count, clears the records on page 1, appends the new page and ends the refresh. The page index
 * is advanced here after a full page, so load-more in the refresh listener simply requests the
 * current index.
 */
package app.usercenter.callback;

import app.ui.util.GsonUtils;
import app.http.callbacks.HttpCallback;
import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.modules.usercenter.activity.HadLearnCourseActivity;
import com.sylefen.saas_reconfiguration.modules.usercenter.bean.ReadingHistoryVo;

import java.util.List;

public class HadLearnCourseLoadCallback extends HttpCallback {

    private final HadLearnCourseActivity activity;

    public HadLearnCourseLoadCallback(HadLearnCourseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String responseBody, int totalElements, String path) {
        List<ReadingHistoryVo> resources = GsonUtils.fromJsonArray(responseBody, ReadingHistoryVo[].class);
        // The count label shows the server's total, not the number of rows held.
        HadLearnCourseActivity.getTvCount(this.activity).setText(this.activity.getString(
                R.string.had_learn_course_activity_002, totalElements));
        if (HadLearnCourseActivity.getPageIndex(this.activity) == 1) {
            HadLearnCourseActivity.getRecords(this.activity).clear();
        }
        // A page of 20 or more rows means another page may exist, so the index moves on and
        // load-more stays on. For example, 20 rows on page 1 set the index to 2, while 12 rows
        // leave the index as it is and turn load-more off.
        if (resources.size() >= 20) {
            HadLearnCourseActivity.getAndIncrementPageIndex(this.activity);
            // 表示可以加载更多，在进行增加分页
            HadLearnCourseActivity.getListView(this.activity).setLoadMoreAble(true);
        } else {
            // 表示不可以进行加载
            HadLearnCourseActivity.getListView(this.activity).setLoadMoreAble(false);
        }
        HadLearnCourseActivity.getRecords(this.activity).addAll(resources);
        HadLearnCourseActivity.getAdapter(this.activity).notifyDataSetChanged();
        HadLearnCourseActivity.callFinishRefresh(this.activity);
    }

    @Override
    public void onFailure(int errorCode, String errorMessage) {
        // The page index is left unchanged, so a retried load asks for the same page.
        HadLearnCourseActivity.callFinishRefresh(this.activity);
        HadLearnCourseActivity.callShowToast(this.activity, errorMessage);
    }

}
