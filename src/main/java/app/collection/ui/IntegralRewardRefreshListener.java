/*
 * Connects the reward list's gestures to requestRewards: refresh first resets pageIndex to 1 so
 * the reply replaces the list, while load-more requests the page already advanced by the last full
 * reply.
 */
package app.collection.ui;

import com.sylefen.saas_reconfiguration.function.list.RefreshListView;

public class IntegralRewardRefreshListener implements RefreshListView.RefreshListener {
    public final IntegralRewardFragment fragment;

    public IntegralRewardRefreshListener(IntegralRewardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        IntegralRewardFragment.setPageIndex(fragment, 1);
        IntegralRewardFragment.loadMoreRewardsOf(fragment);
    }

    @Override
    public void onLoadMore() {
        IntegralRewardFragment.loadMoreRewardsOf(fragment);
    }
}
