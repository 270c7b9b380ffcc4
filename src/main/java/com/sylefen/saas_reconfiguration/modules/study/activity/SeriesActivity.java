/*
 * Shows a titled screen whose list header holds a banner carousel and a horizontal column picker,
 * with a refreshable list of topicals below. onDataReady sets up the header bar, inflates the list
 * header and picks its views, builds the adapter over topicals, then shows the loading dialog and
 * sends the banner and series-list requests. loadSeries asks for one page of 20 topicals: an
 * unfiltered list while seriesList is empty, otherwise the list for the series at the picker's
 * checked index. The carousel scrolls only between onResume and onStop, and only once
 * setBannerAdapter has supplied it. Callbacks receive this activity and reach its state through
 * the static accessors.
 */
package com.sylefen.saas_reconfiguration.modules.study.activity;

import android.app.Activity;
import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.function.list.RefreshListView;
import com.sylefen.saas_reconfiguration.lib.kj.BindView;
import com.sylefen.saas_reconfiguration.modules.study.bean.NewSeriesVo;
import com.sylefen.saas_reconfiguration.modules.study.bean.courestheme.NewTopicalVo;
import com.sylefen.saas_reconfiguration.view.V4_HorizontalPickerView_First;

import app.base.BaseActivity2;
import app.study.list.SeriesTopicalAdapter;
import app.study.listener.SeriesListCallback;
import app.study.listener.SeriesMenuListener;
import app.study.listener.SeriesRefreshListener;
import app.study.listener.SeriesTopicalCallback;
import app.study.listener.SeriesTopicalListCallback;
import app.http.callbacks.ApiClient;
import app.ui.widget.HeaderBar;
import app.widget.banner.BannerCarousel;

import java.util.ArrayList;
import java.util.List;

public class SeriesActivity extends BaseActivity2 {
    @BindView(id = R.id.mHeader)
    public HeaderBar header;

    @BindView(id = R.id.mListView)
    public RefreshListView listView;

    public LinearLayout bannerIndicator;//轮播图指示点的布局
    public V4_HorizontalPickerView_First columnPicker;//专栏摆放的布局
    public ViewGroup bannerContainer;//轮播图的布局
    public ViewPager bannerPager;//轮播图的ViewPager
    /**
     * Assigned only through setBannerAdapter, so it stays null until a callback provides it.
     */
    public BannerCarousel bannerAdapter;//轮播图控制器
    public View dividerView;//分割线

    public SeriesTopicalAdapter seriesAdapter;
    /**
     * Starts at 1; nextPageIndex pre-increments it, and setPageIndex can reset it.
     */
    public int pageIndex = 1;
    public List<NewTopicalVo> banners = new ArrayList<>();//轮播图列表
    public List<NewSeriesVo> seriesList = new ArrayList<>();// 专栏列表
    /**
     * The adapter's backing list; the banner and series lists are kept separate from it.
     */
    public List<NewTopicalVo> topicals = new ArrayList<>();//专辑列表

    @Override
    public void setLayout() {
        setContentView(R.layout.series_activity);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The null check covers resumes that happen before any banner adapter exists.
        if (bannerAdapter != null) bannerAdapter.startAutoScroll();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Auto-scroll stops in onStop rather than onPause, so it keeps running while the screen is
        // only partly covered.
        if (bannerAdapter != null) bannerAdapter.stopAutoScroll();
    }

    @Override
    public void onDataReady() {
        super.onDataReady();


        // The title comes from the "title" extra and may be null; the right-hand search icon is
        // handled by SeriesMenuListener.
        header.setupWithRightImage(getIntent().getStringExtra("title"), R.drawable.v4_pic_column_icon_search, new SeriesMenuListener(this));
        listView.setRefreshListener(new SeriesRefreshListener(this));
        // Load-more is switched off, so reloads come only from the refresh gesture through
        // SeriesRefreshListener.
        listView.setLoadMoreAble(false);


        View headerView = getLayoutInflater().inflate(R.layout.act_series_header, null);
        // The header is added as a list header before its views are looked up, and all of them
        // come from this one inflated view.
        listView.addHeaderView(headerView, null, false);
        columnPicker = (V4_HorizontalPickerView_First) headerView.findViewById(R.id.mV4_HorizontalPickerView_First);
        bannerContainer = (ViewGroup) headerView.findViewById(R.id.mLayoutBanner);
        bannerPager = (ViewPager) headerView.findViewById(R.id.mVpBanner);
        bannerIndicator = (LinearLayout) headerView.findViewById(R.id.mLayoutBannerIndicator);
        dividerView = headerView.findViewById(R.id.mViewDivider);


        seriesAdapter = new SeriesTopicalAdapter(this, topicals);
        listView.setAdapter(seriesAdapter);
        listView.setEmptyView(3);


        // Banners and series are requested in turn without waiting for each other; the dialog
        // closes through renderTopicals or hideLoading.
        showLoading();
        loadBanners();//加载轮播图
        loadSeriesDetail();
    }

    public final void loadBanners() {
        ApiClient.getBannerList("2", new SeriesTopicalCallback(this));
    }

    public final void loadSeries() {
        SeriesTopicalListCallback rawCallback = new SeriesTopicalListCallback(this);
        // While no series is loaded, the unfiltered topical list is requested instead of a
        // per-series one.
        if (seriesList.isEmpty()) {
            ApiClient.getTopicalList(pageIndex, 20, rawCallback);
        } else {
            // The picker's checked index is used directly as an index into seriesList, so it must
            // lie within that list's range.
            long seriesId = seriesList.get(columnPicker.getCurrentCheckIndex()).getSeriesId();
            ApiClient.getSeriesTopicalList(pageIndex, 20, seriesId, rawCallback);
        }
    }

    public final void loadSeriesDetail() {
        // The "requestCode" extra is forwarded as is and may be null when absent.
        ApiClient.getSeriesList("2", getIntent().getStringExtra("requestCode"), new SeriesListCallback(this));
    }


    public final void renderTopicals() {
        // Despite its name this only closes the dialog, ends the refresh and load-more states and
        // shows the footer; it renders no list items itself.
        dismissProgressDialog();

        listView.finishRefresh();
        listView.finishLoadMore();
        listView.showFooter();
    }

    // ---- accessors used by the helper classes ----

    public static BannerCarousel getBannerAdapter(SeriesActivity activity) { return activity.bannerAdapter; }
    public static ViewGroup getBannerContainer(SeriesActivity activity) { return activity.bannerContainer; }
    public static ViewPager getBannerPager(SeriesActivity activity) { return activity.bannerPager; }
    public static List<NewTopicalVo> getBanners(SeriesActivity activity) { return activity.banners; }
    public static V4_HorizontalPickerView_First getColumnPicker(SeriesActivity activity) { return activity.columnPicker; }
    public static View getDividerView(SeriesActivity activity) { return activity.dividerView; }
    public static RefreshListView getListView(SeriesActivity activity) { return activity.listView; }
    public static int getPageIndex(SeriesActivity activity) { return activity.pageIndex; }
    public static SeriesTopicalAdapter getSeriesAdapter(SeriesActivity activity) { return activity.seriesAdapter; }
    public static List<NewSeriesVo> getSeriesList(SeriesActivity activity) { return activity.seriesList; }
    public static List<NewTopicalVo> getTopicals(SeriesActivity activity) { return activity.topicals; }
    /**
     * Assigns the carousel and returns it; onResume and onStop act on it only after this has run.
     */
    public static BannerCarousel setBannerAdapter(SeriesActivity activity, BannerCarousel v) { return activity.bannerAdapter = v; }
    public static int setPageIndex(SeriesActivity activity, int v) { return activity.pageIndex = v; }
    public static void callLoadSeries(SeriesActivity activity) { activity.loadSeries(); }
    public static void callRenderTopicals(SeriesActivity activity) { activity.renderTopicals(); }
    /**
     * All three accessors return the activity itself.
     */
    public static Activity getActivity(SeriesActivity activity) { return activity; }
    public static Context getAppContext(SeriesActivity activity) { return activity; }
    public static Context getContext(SeriesActivity activity) { return activity; }
    public void hideLoading() { this.dismissProgressDialog(); }
    /**
     * Pre-increments, storing and returning the new value: a pageIndex of 1 becomes and returns 2.
     */
    public static int nextPageIndex(SeriesActivity activity) { return ++activity.pageIndex; }
    public static void showToastMessage(SeriesActivity activity, String msg) { activity.showMessage(msg); }
    public static void showToastNotice(SeriesActivity activity, String msg) { activity.showMessage(msg); }
    public static void showToastText(SeriesActivity activity, String msg) { activity.showMessage(msg); }
    public static LinearLayout getIndicatorLayout(SeriesActivity activity) { return activity.bannerIndicator; }
}
