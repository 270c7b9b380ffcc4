/*
 * Fills the credits list one page at a time. The parsed rows replace the list on page 1 and are
 * appended otherwise. The page advances only after a full page, and loading is finished whether
 * the request succeeds or fails.
 */
package app.usercenter.callback;

import app.http.callbacks.HttpCallback;
import app.ui.util.GsonUtils;
import com.sylefen.saas_reconfiguration.modules.usercenter.activity.MyCreditsActivity;
import com.sylefen.saas_reconfiguration.modules.usercenter.bean.StudyScoreDetailVo;

import java.util.List;

public class MyCreditsDetailCallback extends HttpCallback {

    private final MyCreditsActivity activity;

    public MyCreditsDetailCallback(MyCreditsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(final String datasource, final int total, final String desc) {
        final List<StudyScoreDetailVo> data = GsonUtils.fromJsonArray(datasource, StudyScoreDetailVo[].class);
        // Checked before incrementPage runs, so a first-page reply clears the old rows.
        if (MyCreditsActivity.getCurrentPage(activity) == 1) {
            MyCreditsActivity.getScoreList(activity).clear();
        }

        // Only exactly 20 rows count as a full page. For example, 20 rows on page 1 move to page 2
        // with load more on, while 12 rows turn load more off.
        if (data.size() == 20) {
            MyCreditsActivity.incrementPage(activity);
            MyCreditsActivity.getScoreListView(activity).setLoadMoreAble(true);
        } else {
            MyCreditsActivity.getScoreListView(activity).setLoadMoreAble(false);
        }

        MyCreditsActivity.getScoreList(activity).addAll(data);
        MyCreditsActivity.getScoreAdapter(activity).notifyDataSetChanged();

        MyCreditsActivity.finishLoading(activity);
    }

    @Override
    public void onFailure(final int errorNo, final String strMsg) {
        MyCreditsActivity.showListError(activity, strMsg);
        MyCreditsActivity.finishLoading(activity);
    }

}
