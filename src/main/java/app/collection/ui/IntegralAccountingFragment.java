/*
 * Shows the user's points records as a paged pull-to-refresh list, starting with per-event items
 * loaded through AccountingCallback. A second loader, loadMonthly, fetches monthly totals through
 * MonthlyLoadCallback into monthlyList, and setAdapter lets callers swap the list to a different
 * adapter. Tapping the switch text opens a bottom SourceSwitchDialog whose choices reach
 * AccountingTabListener. The callbacks and listeners read and change pageIndex, sourceType, both
 * lists and the adapter through the instance accessors or the static mirrors at the end of the
 * class. Both loaders request 20 rows, and MonthlyLoadCallback uses the same 20 as its full-page
 * threshold.
 */
package app.collection.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.function.list.RefreshListView;
import com.sylefen.saas_reconfiguration.modules.usercenter.bean.IntegralAccountingItemVo;
import com.sylefen.saas_reconfiguration.modules.usercenter.bean.IntegralAccountingMonthlyVo;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

import app.base.BaseFragment3;
import app.base.SimpleListAdapter;
import app.http.callbacks.ApiClient;
import app.integral.sourcedialog.SourceSwitchDialog;
import app.ui.util.CommonUtils;
import app.widget.refresh.ViewHolder;

/**
 * 我的积分-积分明细
 */
public class IntegralAccountingFragment extends BaseFragment3 {

    public RefreshListView listView;
    /**
     * Starts as an ItemAdapter over itemList. It is replaceable, so getAdapter returns whichever
     * adapter is currently bound.
     */
    public SimpleListAdapter adapter;
    public SourceSwitchDialog sourceDialog;
    public TextView switchText;
    public LinearLayout switchLayout;
    /**
     * Starts at 1 and is only read or written through the accessors here.
     */
    public int sourceType = 1;
    public List<IntegralAccountingItemVo> itemList = new ArrayList<>();
    public List<IntegralAccountingMonthlyVo> monthlyList = new ArrayList<>();
    /**
     * Shared by both loaders. It starts at 1, and a success callback advances it after a full
     * page.
     */
    public int pageIndex = 1;

    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    // returns the page index before it is advanced
    public int nextPageIndex() {
        return pageIndex++;
    }

    public int getSourceType() {
        return sourceType;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    public TextView getSwitchText() {
        return switchText;
    }

    public List<IntegralAccountingMonthlyVo> getMonthlyList() {
        return monthlyList;
    }

    public List<IntegralAccountingItemVo> getItemList() {
        return itemList;
    }

    public RefreshListView getListView() {
        return listView;
    }

    public SimpleListAdapter getAdapter() {
        return adapter;
    }

    public void setAdapter(SimpleListAdapter adapter) {
        this.adapter = adapter;
    }

    public void triggerFinishLoading() {
        finishLoading();
    }

    @Override
    public int getLayoutId() {
        return R.layout.my_integral_fragment;
    }

    //点击切换
    public final void showSourceDialog() {
        // Built once and reused, so the selection icons from an earlier choice stay set when the
        // dialog is shown again.
        if (sourceDialog == null) {
            sourceDialog = new SourceSwitchDialog(context, new AccountingTabListener(this));
        }
        sourceDialog.show();
    }

    @Override
    public void initView() {
        switchLayout = findView(R.id.mLlSwitch);
        switchLayout.setVisibility(View.VISIBLE);
        switchText = findView(R.id.mTvSwitch);
        switchText.setOnClickListener(new AccountingClickListener(IntegralAccountingFragment.this));
        listView = findView(R.id.mListView);
        adapter = new ItemAdapter(getContext(), itemList);
        listView.setAdapter(adapter);
        listView.setEmptyView(3);
        // Load-more stays off until a callback sees a full page.
        listView.setLoadMoreAble(false);
        listView.setRefreshListener(new AccountingRefreshListener(IntegralAccountingFragment.this));
    }

    @Override
    public void loadData() {
        // Only the first load shows the progress dialog. finishLoading dismisses it once a
        // callback completes.
        showProgressDialog();
        loadItems();
    }

    @Override
    public void onFirstVisible() {
        super.onFirstVisible();
        CommonUtils.scrollListToBottom(listView);
    }

    public final void loadMonthly() {
        ApiClient.getIntegralAccountingMonthly(pageIndex, 20, new MonthlyLoadCallback(this));
    }

    public final void loadItems() {
        ApiClient.getIntegralAccountingItems(pageIndex, 20, new AccountingCallback(this));
    }

    /**
     * Dismisses the dialog and ends both the refresh and load-more animations, whichever started
     * the request.
     */
    public final void finishLoading() {
        dismissProgressDialog();
        listView.finishRefresh();
        listView.finishLoadMore();
        listView.showFooter();
    }

    public void showMessage(String message) {
        showToast(message);
    }

    public void showLoadError(String errorMessage) {
        showToast(errorMessage);
    }

    class ItemAdapter extends SimpleListAdapter<IntegralAccountingItemVo> {

        public ItemAdapter(Context context, List<IntegralAccountingItemVo> list) {
            super(context, list, R.layout.my_integral_fragment_source_item);
        }

        @Override
        public void convert(ViewHolder helper, IntegralAccountingItemVo item, int position) {
            helper.setText2(R.id.mTvTitle, item.getEventName());
            // The event date is formatted as year-month-day.
            helper.setText2(R.id.mTvTime, new DateTime(item.getLastestEventDate()).toString("yyyy-MM-dd"));
            float score = item.getEventScore();
            // A plus sign is added only for positive scores. 5.0 shows as "+5.0", -3.0 as "-3.0",
            // and 0.0 as "0.0".
            helper.setText2(R.id.mTvScore, (score > 0 ? "+" : "") + score);
        }
    }

    class MonthlyAdapter extends SimpleListAdapter<IntegralAccountingMonthlyVo> {

        public MonthlyAdapter(Context context, List<IntegralAccountingMonthlyVo> list) {
            super(context, list, R.layout.my_integral_fragment_source_by_month_item);
        }

        @Override
        public void convert(ViewHolder helper, IntegralAccountingMonthlyVo item, int position) {
            TextView mTvTime = helper.findView(R.id.mTvTime);
            TextView mTvScore = helper.findView(R.id.mTvScore);
            mTvTime.setText(item.getMonth());
            // A null or empty amount shows "+0.0". Any other value is shown exactly as received.
            if (TextUtils.isEmpty(item.getAmount())) {
                mTvScore.setText("+0.0");
            } else {
                mTvScore.setText(item.getAmount());
            }
        }
    }

    public static void triggerLoadItems(IntegralAccountingFragment fragment) {
        fragment.loadItems();
    }

    public static void triggerLoadMonthly(IntegralAccountingFragment fragment) {
        fragment.loadMonthly();
    }

    public static void triggerShowSourceDialog(IntegralAccountingFragment fragment) {
        fragment.showSourceDialog();
    }

    public static SimpleListAdapter getAdapter(IntegralAccountingFragment fragment) {
        return fragment.adapter;
    }

    public static List<IntegralAccountingItemVo> getItemList(IntegralAccountingFragment fragment) {
        return fragment.itemList;
    }

    public static RefreshListView getListView(IntegralAccountingFragment fragment) {
        return fragment.listView;
    }

    public static List<IntegralAccountingMonthlyVo> getMonthlyList(IntegralAccountingFragment fragment) {
        return fragment.monthlyList;
    }

    public static int getPageIndex(IntegralAccountingFragment fragment) {
        return fragment.pageIndex;
    }

    public static int getSourceType(IntegralAccountingFragment fragment) {
        return fragment.sourceType;
    }

    public static TextView getSwitchText(IntegralAccountingFragment fragment) {
        return fragment.switchText;
    }

    public static int nextPageIndex(IntegralAccountingFragment fragment) {
        return fragment.nextPageIndex();
    }

    public static void setAdapter(IntegralAccountingFragment fragment, SimpleListAdapter value) {
        fragment.adapter = value;
    }

    public static void setPageIndex(IntegralAccountingFragment fragment, int value) {
        fragment.pageIndex = value;
    }

    public static void setSourceType(IntegralAccountingFragment fragment, int value) {
        fragment.sourceType = value;
    }

    public static void showLoadError(IntegralAccountingFragment fragment, String errorMessage) {
        fragment.showLoadError(errorMessage);
    }

    public static void triggerFinishLoading(IntegralAccountingFragment fragment) {
        fragment.triggerFinishLoading();
    }
}
