/*
 * Lists the hosts the user follows, page by page, and reports how many are listed when the user
 * leaves. onDataReady sets the header and the refresh listener, shows loading and requests page 1.
 * The static accessors give callback and listener classes the page counter, the list, the adapter
 * and the list view. A result for request code 3102 whose isFollow is not 1 reloads from page 1.
 * onBackPressed always returns followNum, which LiveManageActivity reads for its request code
 * 1012.
 */
package com.sylefen.saas_reconfiguration.modules.live.activity;

import android.content.Intent;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.function.list.RefreshListView;
import com.sylefen.saas_reconfiguration.lib.kj.BindView;
import com.sylefen.saas_reconfiguration.modules.live.bean.LiveUserDetailVo;
import com.sylefen.saas_reconfiguration.view.V4_HeaderViewDark;

import app.base.BaseActivity2;
import app.http.callbacks.ApiClient;
import app.live.adapter.LiveFocusedAdapter;
import app.live.callback.LiveMyFocusBackCallback;
import app.live.callback.LiveMyFocusListCallback;
import app.live.callback.LiveMyFocusRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 订阅列表：自己订阅那些主播
 */

public class LiveMyFocusActivity extends BaseActivity2 {
    @BindView(id = R.id.mHeader)                    public V4_HeaderViewDark headerView;
    @BindView(id = R.id.mFocusList)                 public RefreshListView listView;

    /**
     * The list handed to the adapter in initData. Its size is the followNum returned on back
     * press.
     */
    public List<LiveUserDetailVo> liveUsers = new ArrayList<>();
    public LiveFocusedAdapter adapter;

    /**
     * page starts at 1; setPage, increasePage and callLoadFailed move it, and a matching 3102
     * result resets it to 1.
     */
    public int page = 1;
    public int pageSize = 20;

    @Override
    public void initData() {
        super.initData();

        adapter = new LiveFocusedAdapter(this, liveUsers);
        listView.setAdapter(adapter);
        listView.setEmptyView(3);
    }

    @Override
    public void setLayout() {
        setContentView(R.layout.act_live_my_focus);
    }

    /**
     * 直播订阅列表
     */
    public final void loadMyFocusList(){
        LiveMyFocusListCallback callback = new LiveMyFocusListCallback(this);
        // Sends the current page and pageSize; LiveMyFocusListCallback receives the outcome.
        ApiClient.getMyFocusList(page, pageSize, callback);
    }

    /**
     * finish list loading
     */
    public final void finishListLoading(){
        listView.finishRefresh();
        listView.finishLoadMore();
        listView.showFooter();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode == RESULT_OK && requestCode == 3102 && data != null){
            // The default of 1 means a result without isFollow does not reload; any other value
            // shows loading, resets to page 1 and reloads.
            if(data.getIntExtra("isFollow", 1) != 1){
                showLoading();
                page = 1;
                loadMyFocusList();
            }
        }
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        // followNum is the number of entries in liveUsers at that moment, and it is set with
        // RESULT_OK on every back press.
        intent.putExtra("followNum", liveUsers.size());
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onDataReady() {
        super.onDataReady();

        // LiveMyFocusBackCallback is given to the header as its back handler.
        headerView.initHeader(getString(R.string.live_my_focus_activity_001), new LiveMyFocusBackCallback(this));
        // 列表刷新
        listView.setRefreshListener(new LiveMyFocusRefreshListener(this));

        showLoading();
        loadMyFocusList();
    }

    // Accessors used by the helper classes of this screen.
    public static void setPage(LiveMyFocusActivity owner, int value) {
        owner.page = value;
    }

    public static int getPage(LiveMyFocusActivity owner) {
        return owner.page;
    }

    public static int getPageSize(LiveMyFocusActivity owner) {
        return owner.pageSize;
    }

    public static RefreshListView getListView(LiveMyFocusActivity owner) {
        return owner.listView;
    }

    public static LiveFocusedAdapter getAdapter(LiveMyFocusActivity owner) {
        return owner.adapter;
    }

    public static void increasePage(LiveMyFocusActivity owner) {
        owner.page++;
    }

    public static void callLoadData(LiveMyFocusActivity owner) {
        owner.loadMyFocusList();
    }

    public static List<LiveUserDetailVo> getFocusList(LiveMyFocusActivity owner) {
        return owner.liveUsers;
    }

    /**
     * A page that failed to load is asked again next time.
     */
    public static void callLoadFailed(LiveMyFocusActivity owner) {
        // A failed load of page 3 sets page back to 2, so the next increase asks for 3 again; page
        // 1 is kept. The loading state is ended separately, by callStopRefresh.
        if (owner.page > 1) {
            owner.page--;
        }
    }

    public static void callStopRefresh(LiveMyFocusActivity owner) {
        owner.finishListLoading();
    }
}
