/*
 * Shows the reward rules as a list paged 20 at a time. initView wires the list view, rewards list,
 * adapter and a refresh listener; loadData shows a progress dialog and calls requestRewards, which
 * asks for the page in pageIndex. IntegralRewardCallback then clears on page 1, appends, advances
 * pageIndex after a full page and calls finishRefresh; refresh resets pageIndex to 1 first.
 */
package app.collection.ui;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.function.list.RefreshListView;
import com.sylefen.saas_reconfiguration.modules.usercenter.bean.IntegralRewardVo;

import app.base.BaseFragment3;
import app.base.SimpleListAdapter;
import app.ui.util.CommonUtils;
import app.ui.util.ImageLoader;
import app.widget.refresh.ViewHolder;
import app.http.callbacks.ApiClient;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的积分 - 奖励规则
 *
 */
public class IntegralRewardFragment extends BaseFragment3 {
    public RefreshListView listView;
    /**
     * Next page to request, starting at 1; the callback bumps it after each full page and refresh
     * puts it back to 1.
     */
    public int pageIndex = 1;
    public List<IntegralRewardVo> rewards;
    public IntegralRewardAdapter adapter;

    public static int getPageIndex(IntegralRewardFragment fragment) {
        return fragment.pageIndex;
    }

    /**
     * Post-increment: returns the page just loaded and leaves the next one stored, e.g. 1 is
     * returned and 2 stored.
     */
    public static int nextPageIndex(IntegralRewardFragment fragment) {
        return fragment.pageIndex++;
    }

    /**
     * Requests the page currently held in pageIndex; used for both refresh and load-more.
     */
    public static void loadMoreRewardsOf(IntegralRewardFragment fragment) {
        fragment.requestRewards();
    }

    public static List getRewards(IntegralRewardFragment fragment) {
        return fragment.rewards;
    }

    public static RefreshListView getListView(IntegralRewardFragment fragment) {
        return fragment.listView;
    }

    public static IntegralRewardAdapter getAdapter(IntegralRewardFragment fragment) {
        return fragment.adapter;
    }

    public static void finishRefreshOf(IntegralRewardFragment fragment) {
        fragment.finishRefresh();
    }

    /**
     * Returns the value it stores, not the previous one.
     */
    public static int setPageIndex(IntegralRewardFragment fragment, int pageIndex) {
        fragment.pageIndex = pageIndex;
        return pageIndex;
    }

    public static void showErrorOf(IntegralRewardFragment fragment, String message) {
        fragment.showToast(message);
    }

    @Override
    public int getLayoutId() {
        return R.layout.my_integral_fragment;
    }

    @Override
    public void initView() {
        listView = (RefreshListView) findView(R.id.mListView);
        rewards = new ArrayList<>();
        adapter = new IntegralRewardAdapter(getContext(), rewards);
        listView.setAdapter(adapter);
        listView.setEmptyView(3);
        // Stays off until the first full page arrives.
        listView.setLoadMoreAble(false);
        listView.setRefreshListener(new IntegralRewardRefreshListener(this));
    }

    @Override
    public void loadData() {
        showProgressDialog();
        requestRewards();
    }

    @Override
    public void onFirstVisible() {
        super.onFirstVisible();
        CommonUtils.scrollListToBottom(listView);
    }

    /**
     * Clears every loading indicator, used alike after success, failure and pull gestures.
     */
    public final void finishRefresh() {
        dismissProgressDialog();
        listView.finishRefresh();
        listView.finishLoadMore();
        listView.showFooter();
    }

    public final void requestRewards() {
        // Page size 20 here must match the 20 that the callback treats as a full page.
        ApiClient.getIntegralRewards(pageIndex, 20, new IntegralRewardCallback(this));
    }

    class IntegralRewardAdapter extends SimpleListAdapter<IntegralRewardVo> {

        public IntegralRewardAdapter(Context context, List<IntegralRewardVo> data) {
            super(context, data, R.layout.my_integral_fragment_award_item);
        }

        /**
         * The content line joins requirement and description with a full-width comma: "A" and "B"
         * give "A，B", only "B" gives "B", and neither gives an empty line.
         */
        @Override
        public void convert(ViewHolder holder, IntegralRewardVo obj, int pos) {
            ImageView mIvIcon = (ImageView) holder.findView(R.id.mIvIcon);
            ImageLoader.loadPlaceholderImage(mIvIcon, obj.getImgUrl());
            holder.setText2(R.id.mTvTitle, obj.getTitle());
            TextView mTvContent = (TextView) holder.findView(R.id.mTvContent);
            String require = obj.getRequirement();
            String desc = obj.getDescription();
            if (TextUtils.isEmpty(require)) {
                mTvContent.setText(TextUtils.isEmpty(desc) ? "" : desc);
            } else {
                mTvContent.setText(require);
                if (!TextUtils.isEmpty(desc)) {
                    mTvContent.append("，" + desc);
                }
            }
        }
    }
}
