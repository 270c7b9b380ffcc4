package app.collection.ui;

import com.sylefen.saas_reconfiguration.function.list.RefreshListView;

/**
 * Paging for the Q&A collection list: load-more steps the page forward, refresh resets it to 1.
 */
public class QaRefreshListener implements RefreshListView.RefreshListener {

    public final QaCollectionFragment $this;

    public QaRefreshListener(QaCollectionFragment $this) {
        this.$this = $this;
    }

    @Override
    public void onLoadMore() {
        QaCollectionFragment.incrementPage($this);
        QaCollectionFragment.loadData6Of($this);
    }

    @Override
    public void onRefresh() {
        // Stops any playing audio before the list is rebuilt, so playback does not stay tied to
        // old rows.
        if (null != QaCollectionFragment.adapterOf($this))
            QaCollectionFragment.adapterOf($this).releaseAudio();
        QaCollectionFragment.showProgressDialogOf($this);
        QaCollectionFragment.setPage($this, 1);
        QaCollectionFragment.loadData6Of($this);
    }
}
