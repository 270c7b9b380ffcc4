/*
 * Merges one page of circle search results into the search screen. On success, page 1 replaces the
 * results, load-more stays on only while a full page comes back, and the total hit count is shown.
 * On failure the page index steps back, so a retry asks for the same page again. Both paths end
 * the loading state.
 */
package app.circle.callback;

import android.view.View;

import app.http.callbacks.HttpCallback;
import app.ui.util.GsonUtils;
import com.sylefen.saas_reconfiguration.modules.circle.activity.CircleSearchContentActivity;
import com.sylefen.saas_reconfiguration.modules.circle.bean.DiscussSubject2MiniVo;

import java.util.List;

public class SearchLoadCallback extends HttpCallback {

    public final CircleSearchContentActivity activity;

    public SearchLoadCallback(CircleSearchContentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String t, int totalNum, String extraData) {
        if (CircleSearchContentActivity.getPageIndex(activity) == 1) {
            CircleSearchContentActivity.getSubjects(activity).clear();
        }
        List list = GsonUtils.fromJsonArray(t, DiscussSubject2MiniVo[].class);
        CircleSearchContentActivity.getListView(activity).setLoadMoreAble(
                list.size() >= CircleSearchContentActivity.getPageSize(activity));
        CircleSearchContentActivity.getResultSizeText(activity).setText(String.valueOf(totalNum));
        CircleSearchContentActivity.getResultLayout(activity).setVisibility(View.VISIBLE);
        CircleSearchContentActivity.getSubjects(activity).addAll(list);
        CircleSearchContentActivity.getAdapter(activity).notifyDataSetChanged();
        CircleSearchContentActivity.triggerFinishLoading(activity);
    }

    @Override
    public void onFailure(int errorNo, String strMsg) {
        // Page 1 is never decremented, so the index stays at 1 or above.
        if (CircleSearchContentActivity.getPageIndex(activity) > 1) {
            CircleSearchContentActivity.previousPageIndex(activity);
        }
        CircleSearchContentActivity.triggerFinishLoading(activity);
        CircleSearchContentActivity.showMessage(activity, strMsg);
    }

}
