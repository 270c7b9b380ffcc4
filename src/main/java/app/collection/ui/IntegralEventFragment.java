/*
 * Shows the integral events as one unpaged list. initView creates the list view, the backing
 * events list, its adapter and the refresh listener; loadData shows a progress dialog and requests
 * the events. IntegralEventCallback then appends to events through the static helpers and calls
 * finishRefresh, which dismisses the dialog and resets the list's loading states.
 */
package app.collection.ui;

import android.content.Context;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.function.list.RefreshListView;
import com.sylefen.saas_reconfiguration.modules.usercenter.bean.IntegralEventVo;

import app.base.BaseFragment3;
import app.base.SimpleListAdapter;
import app.http.callbacks.ApiClient;
import app.ui.util.CommonUtils;
import app.widget.refresh.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的积分 - 积分事件
 *
 */
public class IntegralEventFragment extends BaseFragment3 {
    public RefreshListView listView;
    public List<IntegralEventVo> events;

    public IntegralEventAdapter adapter;

    /**
     * Static accessors let the callback and listener classes reach this fragment's state.
     */
    public static void finishRefreshOf(IntegralEventFragment fragment) {
        fragment.finishRefresh();
    }

    /**
     * Returns the same list the adapter renders, so adding to it and notifying the adapter shows
     * the new rows.
     */
    public static List getEvents(IntegralEventFragment fragment) {
        return fragment.events;
    }

    public static IntegralEventAdapter getAdapter(IntegralEventFragment fragment) {
        return fragment.adapter;
    }

    public static void showErrorOf(IntegralEventFragment fragment, String message) {
        fragment.showToast(message);
    }

    @Override
    public int getLayoutId() {
        return R.layout.my_integral_fragment;
    }

    @Override
    public void initView() {
        listView = (RefreshListView) findView(R.id.mListView);
        events = new ArrayList<>();
        adapter = new IntegralEventAdapter(getContext(), events);
        listView.setAdapter(adapter);
        listView.setEmptyView(3);
        // Paging is off: all events come back from one request.
        listView.setLoadMoreAble(false);
        listView.setRefreshListener(new IntegralEventRefreshListener(this));
    }

    @Override
    public void loadData() {
        showProgressDialog();
        requestEvents();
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

    public final void requestEvents() {
        ApiClient.getIntegralEvents(new IntegralEventCallback(this));
    }

    /**
     * Renders each event as one row with its title and content.
     */
    class IntegralEventAdapter extends SimpleListAdapter<IntegralEventVo> {

        public IntegralEventAdapter(Context context, List<IntegralEventVo> data) {
            super(context, data, R.layout.my_integral_fragment_rule_item);
        }

        @Override
        public void convert(ViewHolder holder, IntegralEventVo item, int pos) {
            holder.setText2(R.id.mTvTitle, item.getTitle());
            holder.setText2(R.id.mTvDesc, item.getContent());
        }
    }
}
