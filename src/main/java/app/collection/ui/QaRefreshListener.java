/*
 * Drives paging for QaCollectionFragment: load-more advances the page and requests it, while
 * refresh releases adapter audio, shows the progress dialog and restarts from page 1, which makes
 * QaResponseCallback clear the old items.
 */
package app.collection.ui;

import com.sylefen.saas_reconfiguration.function.list.RefreshListView;

public class QaRefreshListener implements RefreshListView.RefreshListener {

    public final QaCollectionFragment fragment;

    public QaRefreshListener(QaCollectionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore() {
        QaCollectionFragment.incrementPage(fragment);
        QaCollectionFragment.requestQaCollectionsOf(fragment);
    }

    @Override
    public void onRefresh() {
        if (null != QaCollectionFragment.adapterOf(fragment))
            QaCollectionFragment.adapterOf(fragment).releaseAudio();
        QaCollectionFragment.showProgressDialogOf(fragment);
        QaCollectionFragment.setPage(fragment, 1);
        QaCollectionFragment.requestQaCollectionsOf(fragment);
    }
}
