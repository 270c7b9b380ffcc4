/*
 * Handles the paged recommendation response. It parses the JSON array, then either replaces or
 * extends the activity's list depending on the page index, and decides whether more pages can
 * load. Both success and error end the loading state. MoreRecommendRefreshListener resets the page
 * index to 1 before a refresh, which is what makes this callback clear the list.
 */
package app.study.listener;

import app.http.callbacks.HttpCallback;
import app.ui.util.GsonUtils;

import com.sylefen.saas_reconfiguration.modules.study.activity.MoreRecommendActivity;
import com.sylefen.saas_reconfiguration.modules.study.bean.courestheme.NewTopicalVo;

import java.util.List;

/**
 * Call back for HTTP request
 */
public class MoreRecommendDataCallback extends HttpCallback {

    public final MoreRecommendActivity activity;

    /**
     * Constructor
     *
     * @param activity activity
     */
    public MoreRecommendDataCallback(MoreRecommendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String response, int resultCount, String org) {
        List<NewTopicalVo> results = GsonUtils.fromJsonArray(response, NewTopicalVo[].class);

        // Page 1 is a fresh load, so old items are dropped before the new ones are appended.
        if (MoreRecommendActivity.getPageIndex(activity) == 1) {
            MoreRecommendActivity.getRecommendList(activity).clear();
        }

        // A page of 20 or more items suggests more exist. For example, 20 results advance the page
        // index and enable load-more, while 7 results leave the index as it is and disable
        // load-more.
        if (results.size() >= 20) {
            MoreRecommendActivity.incrementPageIndex(activity);
            MoreRecommendActivity.getListView(activity).setLoadMoreAble(true);
        } else {
            MoreRecommendActivity.getListView(activity).setLoadMoreAble(false);
        }

        MoreRecommendActivity.getRecommendList(activity).addAll(results);
        MoreRecommendActivity.getAdapter(activity).notifyDataSetChanged();

        MoreRecommendActivity.callFinishLoading(activity);
    }

    @Override
    public void onError(int errCode, String errMsg) {
        MoreRecommendActivity.showToastMessage(activity, errMsg);
        MoreRecommendActivity.callFinishLoading(activity);
    }
}
