/*
 * Drives paging of the study collection. Pull to refresh resets the page index to 1 and reloads;
 * load-more advances the index before loading. StudyCollectionLoadCallback clears the list only
 * when that index is 1.
 */
package app.circle.callback;

import com.sylefen.saas_reconfiguration.function.list.RefreshListView;
import com.sylefen.saas_reconfiguration.modules.circle.activity.StudyCollectionActivity;

public class StudyCollectionRefreshListener implements RefreshListView.RefreshListener {
    public final StudyCollectionActivity activity;

    @Override
    public void onLoadMore() {
        StudyCollectionActivity.nextPageIndex(this.activity);
        StudyCollectionActivity.callLoadCollections(this.activity);
    }

    @Override
    public void onRefresh() {
        StudyCollectionActivity.setPageIndex(this.activity, 1);
        StudyCollectionActivity.callLoadCollections(this.activity);
    }

    public StudyCollectionRefreshListener(final StudyCollectionActivity activity) {
        this.activity = activity;
    }
}
