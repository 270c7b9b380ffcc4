/*
 * Shows a pull-to-refresh list of won awards, fetched page by page. onDataReady sets up the
 * header, the refresh listener and an adapter built on the awardHistories list, then shows the
 * loading state and requests the first page. loadHistories asks ApiClient for page currentPage
 * with 20 items and passes the answer to HistoryLoadCallback. The static accessors let that
 * callback and the refresh listener reach the list, adapter and page index, and call
 * finishRefresh. Each row shows an icon, the award name, the time and the source.
 */
package com.sylefen.saas_reconfiguration.modules.raffle.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.function.list.RefreshListView;
import com.sylefen.saas_reconfiguration.lib.kj.BindView;
import com.sylefen.saas_reconfiguration.modules.raffle.bean.AwardHistoryVo;
import com.sylefen.saas_reconfiguration.view.V4_HeaderViewDark;

import app.base.BaseActivity2;
import app.base.SimpleListAdapter;
import app.http.callbacks.ApiClient;
import app.ui.util.ImageLoader;
import app.widget.refresh.ViewHolder;
import raffle.lottery.ui.HistoryLoadCallback;
import raffle.lottery.ui.HistoryToolbarCallback;
import raffle.lottery.ui.RaffleHistoryRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

public class RaffleHistoryActivity extends BaseActivity2 {

    @BindView(id = R.id.ll_header)
    public V4_HeaderViewDark headerView;
    @BindView(id = R.id.lv_data)
    public RefreshListView listView;

    public RaffleHistoryAdapter adapter;
    public List<AwardHistoryVo> awardHistories = new ArrayList<>();
    /**
     * Page numbers start at 1; helpers change the value through setPageIndex and
     * increasePageIndex.
     */
    public int currentPage = 1;

    @Override
    public void setLayout() {
        setContentView(R.layout.raffle_history_activity);
    }

    @Override
    public void onDataReady() {
        headerView.initHeader(getString(R.string.raffle_history_activity_001), new HistoryToolbarCallback(this));
        listView.setRefreshListener(new RaffleHistoryRefreshListener(this));
        listView.setLoadMoreAble(false);
        adapter = new RaffleHistoryAdapter(this, awardHistories);
        listView.setAdapter(adapter);
        listView.setEmptyView(3);

        showLoading();
        loadHistories();
    }

    /**
     * 获取已中奖记录信息
     */
    public final void loadHistories() {
        // The page size is fixed at 20. The callback receives this activity so it can update the
        // screen through the accessors below.
        ApiClient.getAwardHistoryList(currentPage, 20, new HistoryLoadCallback(this));
    }

    /**
     * 刷新UI
     */
    public final void finishRefresh() {
        // Ends both the refresh and the load-more state, whichever one is running, then shows the
        // list footer.
        dismissProgressDialog();
        listView.finishRefresh();
        listView.finishLoadMore();
        listView.showFooter();
    }

    public class RaffleHistoryAdapter extends SimpleListAdapter<AwardHistoryVo> {

        /**
         * Each row is inflated from raffle_history_activity_item and filled in by convert.
         */
        public RaffleHistoryAdapter(Context context, List<AwardHistoryVo> datas) {
            super(context, datas, R.layout.raffle_history_activity_item);
        }

        @Override
        public void convert(ViewHolder holder, final AwardHistoryVo histories, final int position) {
            View topLine = holder.findView(R.id.mViewTopLine);

            RoundedImageView ivIcon = (RoundedImageView) holder.findView(R.id.mIvIcon);
            TextView tvName = (TextView) holder.findView(R.id.mTvName);
            TextView tvTime = (TextView) holder.findView(R.id.mTvTime);
            TextView tvFrom = (TextView) holder.findView(R.id.mTvFrom);

            // A missing timestamp becomes 0, the epoch. Such a row shows 1970-01-01 00:00 in UTC,
            // shifted to the device zone, for example 08:00 at UTC+8.
            long dateTime = histories.getDateTime() == null ? 0 : histories.getDateTime();
            DateTime mDateTime = new DateTime(dateTime);

            // Only the row at position 0 shows the top line; every later row hides it.
            topLine.setVisibility(position > 0 ? View.GONE : View.VISIBLE);

            ImageLoader.loadImage(ivIcon, histories.getAwardImg(), R.drawable.none, R.drawable.v4_pic_popup_img_gift);

            tvName.setText(histories.getAwardName());
            // HH gives a 24-hour clock, so 2:05 pm is shown as 14:05.
            tvTime.setText(mDateTime.toString("yyyy-MM-dd HH:mm"));
            // 来源为空时显示默认来源文案
            tvFrom.setText(TextUtils.isEmpty(histories.getDisplayName()) ? getString(R.string.raffle_history_activity_002) : histories.getDisplayName());
        }
    }

    /**
     * No extras are sent; the screen loads its own data once it is ready.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, RaffleHistoryActivity.class));
    }

    // Accessors used by the helper classes of this screen.
    public static RefreshListView getListView(RaffleHistoryActivity owner) {
        return owner.listView;
    }

    public static RaffleHistoryAdapter getAdapter(RaffleHistoryActivity owner) {
        return owner.adapter;
    }

    public static void showToast(RaffleHistoryActivity owner, String msg) {
        owner.showToast(msg);
    }

    public static void setPageIndex(RaffleHistoryActivity owner, int value) {
        owner.currentPage = value;
    }

    public static int getPageIndex(RaffleHistoryActivity owner) {
        return owner.currentPage;
    }

    public static void increasePageIndex(RaffleHistoryActivity owner) {
        owner.currentPage++;
    }

    /**
     * Requests whatever page currentPage holds at the moment of the call.
     */
    public static void loadData(RaffleHistoryActivity owner) {
        owner.loadHistories();
    }

    public static List<AwardHistoryVo> getDataList(RaffleHistoryActivity owner) {
        return owner.awardHistories;
    }

    public static void finishLoading(RaffleHistoryActivity owner) {
        owner.finishRefresh();
    }
}
