/*
 * Shows the rank levels as one unpaged list below a fixed header. initView inflates the header and
 * creates the ranks list, adapter and refresh listener; loadData shows a progress dialog and
 * requests the ranks. IntegralRankCallback appends the reply to ranks through the static helpers
 * and calls finishRefresh, which dismisses the dialog and resets the loading states.
 */
package app.collection.ui;

import android.content.Context;
import android.view.View;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.function.list.RefreshListView;
import com.sylefen.saas_reconfiguration.modules.usercenter.bean.IntegralRankVo;

import app.base.BaseFragment3;
import app.base.SimpleListAdapter;
import app.http.callbacks.ApiClient;
import app.ui.util.CommonUtils;
import app.widget.refresh.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的积分 - 等级说明
 *
 */
public class IntegralRankFragment extends BaseFragment3 {
    public RefreshListView listView;
    public List<IntegralRankVo> ranks;
    public IntegralRankAdapter adapter;

    /**
     * Static accessors let the callback and listener classes reach this fragment's state.
     */
    public static void finishRefreshOf(IntegralRankFragment fragment) {
        fragment.finishRefresh();
    }

    public static List getRanks(IntegralRankFragment fragment) {
        return fragment.ranks;
    }

    public static IntegralRankAdapter getAdapter(IntegralRankFragment fragment) {
        return fragment.adapter;
    }

    public static void showErrorOf(IntegralRankFragment fragment, String message) {
        fragment.showToast(message);
    }

    @Override
    public int getLayoutId() {
        return R.layout.my_integral_fragment;
    }

    @Override
    public void initView() {
        listView = (RefreshListView) findView(R.id.mListView);
        ranks = new ArrayList<>();
        View header = getLayoutInflater().inflate(R.layout.my_integral_fragment_level_head, null);
        // The false flag makes the header non-selectable, so taps on it are not treated as item
        // clicks.
        listView.addHeaderView(header, null, false);
        adapter = new IntegralRankAdapter(getContext(), ranks);
        listView.setAdapter(adapter);
        listView.setEmptyView(3);
        // Paging is off: all levels come back from one request.
        listView.setLoadMoreAble(false);
        listView.setRefreshListener(new IntegralRankRefreshListener(this));
    }

    @Override
    public void loadData() {
        showProgressDialog();
        requestRanks();
    }

    @Override
    public void onFirstVisible() {
        super.onFirstVisible();
        CommonUtils.scrollListToBottom(listView);
    }

    /**
     * Clears every loading indicator, used alike after success, failure and a pull-to-refresh.
     */
    public final void finishRefresh() {
        dismissProgressDialog();
        listView.finishRefresh();
        listView.finishLoadMore();
        listView.showFooter();
    }

    public final void requestRanks() {
        ApiClient.getIntegralRanks(new IntegralRankCallback(this));
    }

    /**
     * Renders each level as one row: level label, score range and title.
     */
    class IntegralRankAdapter extends SimpleListAdapter<IntegralRankVo> {

        public IntegralRankAdapter(Context context, List<IntegralRankVo> data) {
            super(context, data, R.layout.my_integral_fragment_level_item);
        }

        @Override
        public void convert(ViewHolder holder, IntegralRankVo item, int pos) {
            holder.setText2(R.id.mTvLevel, "Lv." + item.getLevel());
            // For level 3 with scores 100 and 199, the row shows "Lv.3" and "100~199".
            holder.setText2(R.id.mTvScore, item.getMinScore() + "~" + item.getMaxScore());
            holder.setText2(R.id.mTvDesc, item.getTitle());
        }
    }
}
