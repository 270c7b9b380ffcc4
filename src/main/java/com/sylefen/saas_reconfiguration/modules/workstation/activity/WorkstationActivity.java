/*
 * Shows the apps the user can open as a paged, pull-to-refresh list. onDataReady wires the header
 * action, builds AppsAdapter over the apps field, attaches a refresh listener, shows a loading
 * indicator and requests the current page. Page, page size, the apps list and the adapter are
 * plain fields shared with the listener and callback objects, which get this activity and reach
 * that state through the static accessors. Rows come from AppsAdapter, and each row's click goes
 * to AppEditClickListener with its item.
 */
package com.sylefen.saas_reconfiguration.modules.workstation.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.function.list.RefreshListView;
import com.sylefen.saas_reconfiguration.lib.color.view.ColorView;
import com.sylefen.saas_reconfiguration.lib.kj.BindView;
import com.sylefen.saas_reconfiguration.modules.workstation.bean.AppsInfoVo;

import app.http.callbacks.ApiClient;
import app.ui.util.ImageLoader;
import app.ui.util.ThemeUtils;
import app.ui.color.ColorApplier;
import app.widget.refresh.ViewHolder;
import app.base.BaseActivity2;
import app.base.SimpleListAdapter;
import app.workstation.listener.WorkstationCallback;
import app.workstation.listener.WorkstationDataCallback;
import app.workstation.listener.AppEditClickListener;
import app.workstation.listener.WorkstationRefreshListener;
import app.ui.widget.HeaderBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 工作台
 */
public class WorkstationActivity extends BaseActivity2 {

    @BindView(id = R.id.mHeader)
    public HeaderBar header;
    @BindView(id = R.id.mListView)
    public RefreshListView listView;
    /**
     * One-based page number; loadApps sends whatever value it holds when called, so helpers move
     * it with setPage or nextPage before requesting.
     */
    public int page = 1;
    public int pageSize = 20;
    /**
     * Handed to AppsAdapter when the adapter is built in onDataReady, and getApps returns this
     * same field.
     */
    public List<AppsInfoVo> apps = new ArrayList<AppsInfoVo>();
    public AppsAdapter adapter;

    /**
     * 开启工作台Activity
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, WorkstationActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void setLayout() {
        setContentView(R.layout.workstation_activity);
    }

    @Override
    public void onDataReady() {
        super.onDataReady();
        // Passing this activity lets the header callback act on the screen, such as through the
        // static accessors below.
        header.setupWithRightImage(getString(R.string.workstation_activity_001), R.drawable.v4_pic_workbench_icon_history,
                new WorkstationCallback(this));
        // The adapter exists only from here on, so getAdapter returns null if called before
        // onDataReady.
        adapter = new AppsAdapter(context, apps);
        listView.setAdapter(adapter);
        listView.setEmptyView(3);
        listView.setRefreshListener(new WorkstationRefreshListener(this));
        // The indicator goes up before the first request, since loadApps only sends the call and
        // its result arrives later in WorkstationDataCallback.
        showLoading();
        loadApps();
    }
    public class AppsAdapter extends SimpleListAdapter<AppsInfoVo> {
        /** The enclosing screen, for the helpers of this adapter. */
        public final WorkstationActivity activity = WorkstationActivity.this;


        public AppsAdapter(Context context, List<AppsInfoVo> list) {
            super(context, list, R.layout.workstation_activity_item);
        }

        @Override
        public void convert(ViewHolder holder, AppsInfoVo item, int position) {
            // Views are looked up on every bind, since the holder may be reused for a different
            // item.
            ColorView mIvIconBg = (ColorView) holder.findView(R.id.mIvIconBg);
            ImageView mIvIcon = (ImageView) holder.findView(R.id.mIvIcon);
            View mViewSpace = holder.findView(R.id.mViewSpace);
            TextView mTvTitle = (TextView) holder.findView(R.id.mTvTitle);
            TextView mTvDesc = (TextView) holder.findView(R.id.mTvDesc);
            ImageLoader.loadPlaceholderImage(mIvIcon, item.getAppsLogo());
            ColorApplier.applyViewColor(mIvIconBg, ThemeUtils.getAccentColor(), true);
            mTvTitle.setText(item.getAppsName());
            mTvDesc.setText(item.getAppsDesc());

            // TextUtils.isEmpty is true for both null and "", so a row with no description hides
            // the text view and shows the spacer instead.
            if (TextUtils.isEmpty(item.getAppsDesc())){
                mViewSpace.setVisibility(View.VISIBLE);
                mTvDesc.setVisibility(View.GONE);
            }else {
                mViewSpace.setVisibility(View.GONE);
                mTvDesc.setVisibility(View.VISIBLE);
            }

            // A new listener is set on every bind, so a recycled row always acts on the item it
            // currently shows, not the one it held before.
            holder.getItemView().setOnClickListener(new AppEditClickListener(this, item));
        }
    }


    /**
     * 加载可使用的应用程序
     */
    public final void loadApps() {
        ApiClient.loadAppsList(page, pageSize, new WorkstationDataCallback(this));
    }

    /**
     * 结束加载与刷新状态
     */
    public final void reloadList() {
        // Every loading state is cleared, whichever one is active, so one method serves both the
        // first load, a refresh and a load-more.
        dismissProgressDialog();
        listView.finishRefresh();
        listView.finishLoadMore();
        listView.showFooter();
    }

    // Accessors used by this screen's helpers.
    public static AppsAdapter getAdapter(WorkstationActivity activity) {
        return activity.adapter;
    }

    public static List<AppsInfoVo> getApps(WorkstationActivity activity) {
        return activity.apps;
    }

    public static WorkstationActivity getContext(WorkstationActivity activity) {
        return activity;
    }

    public static RefreshListView getListView(WorkstationActivity activity) {
        return activity.listView;
    }

    public static int getPage(WorkstationActivity activity) {
        return activity.page;
    }

    public static int getPageSize(WorkstationActivity activity) {
        return activity.pageSize;
    }

    /**
     * Pre-increment: with page at 1 the field becomes 2 and 2 is returned, so the returned value
     * is the page about to be requested.
     */
    public static int nextPage(WorkstationActivity activity) {
        return ++activity.page;
    }

    public static void reloadListStatic(WorkstationActivity activity) {
        activity.reloadList();
    }

    public static void setPage(WorkstationActivity activity, int page) {
        activity.page = page;
    }

    public static void requestLoadApps(WorkstationActivity activity) {
        activity.loadApps();
    }

    public static void showToast(WorkstationActivity activity, String msg) {
        activity.showToast(msg);
    }

    // Accessors used by this screen's helpers.
    public static WorkstationActivity getActivity(WorkstationActivity activity) {
        return activity;
    }
}
