/*
 * Pull-to-refresh and load-more listener for the collection search list. Load-more dispatches a
 * search with the page that the result callbacks already advanced. Refresh first releases
 * discussion audio, then either restarts from page 1 or simply ends the refresh when no keyword is
 * set.
 */
package app.usercenter.callback;

import android.text.TextUtils;

import app.circle.adapter.DiscussAdapter;
import com.sylefen.saas_reconfiguration.function.list.RefreshListView.RefreshListener;
import com.sylefen.saas_reconfiguration.modules.usercenter.activity.CollectionSearchActivity;

public class CollectionSearchRefreshListener implements RefreshListener {

    private final CollectionSearchActivity activity;

    public CollectionSearchRefreshListener(final CollectionSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        activity.dispatchSearch();
    }

    @Override
    public void onRefresh() {
        // Only a DiscussAdapter has audio to release; other adapters skip this step.
        if (CollectionSearchActivity.getAdapter(activity) != null
                && CollectionSearchActivity.getAdapter(activity) instanceof DiscussAdapter) {
            ((DiscussAdapter) CollectionSearchActivity.getAdapter(activity)).releaseAudio();
        }
        // With an empty or null keyword no request is sent, so finishRefresh is called here to end
        // the list's refresh.
        if (TextUtils.isEmpty(CollectionSearchActivity.getKeyword(activity))) {
            CollectionSearchActivity.getListView(activity).finishRefresh();
        } else {
            CollectionSearchActivity.setPageNo(activity, 1);
            activity.dispatchSearch();
        }
    }

}
