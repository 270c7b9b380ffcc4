/*
 * Pull-to-refresh reloads from page 1, which makes the load callback clear the list. Load-more
 * requests the page that the last full reply advanced to.
 */
package app.course.info;

import com.sylefen.saas_reconfiguration.function.list.RefreshListView;

class GameListRefreshListener implements RefreshListView.RefreshListener {

    private final GameListFragment fragment;

    protected GameListRefreshListener(GameListFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void onRefresh() {
        fragment.page = 1;
        fragment.requestGames();
    }

    @Override
    public void onLoadMore() {
        fragment.requestGames();
    }
}
