/*
 * About screen: a header, a WebView for the about content, and four plain views that share one
 * click listener. onDataReady sets WebView zoom and single-column layout, attaches
 * HtmlAboutWebViewClient, then shows loading and asks ApiClient for the about info. The callbacks
 * get this activity and reach the WebView, the four views, clickCount and lastClickTime through
 * the static accessors.
 */
package com.sylefen.saas_reconfiguration.modules.usercenter.activity;

import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.lib.kj.BindView;
import com.sylefen.saas_reconfiguration.view.V4_HeaderViewDark;

import app.base.BaseActivity2;
import app.usercenter.callback.HtmlAboutCallback;
import app.usercenter.callback.HtmlAboutCallback2;
import app.usercenter.callback.HtmlAboutClickListener;
import app.common.lib.modules.usercenter.callback.HtmlAboutWebViewClient;
import app.http.callbacks.ApiClient;

public class HtmlAboutActivity extends BaseActivity2 {
    @BindView(id = R.id.mV4_HeaderView_Dark)
    public V4_HeaderViewDark header;
    @BindView(id = R.id.wb_us)
    public WebView webView;

    @BindView(id = R.id.mView1)
    public View view1;
    @BindView(id = R.id.mView2)
    public View view2;
    @BindView(id = R.id.mView3)
    public View view3;
    @BindView(id = R.id.mView4)
    public View view4;

    /**
     * clickCount and lastClickTime are changed only from outside, through the static setters,
     * which leaves the click listener's tap state on the activity.
     */
    public int clickCount = 0;
    public long lastClickTime = 0;

    /*****************
     * Accessors for callback classes
     *****************/

    public static void invokeShowMessage(HtmlAboutActivity activity, String message) {
        activity.showMessage(message);
    }

    /**
     * There are two sets of accessors for these fields, for example getClickCount2 and
     * getClickCount read the same field.
     */
    public static long getLastClickTime2(HtmlAboutActivity activity) {
        return activity.lastClickTime;
    }

    public static int getClickCount2(HtmlAboutActivity activity) {
        return activity.clickCount;
    }

    public static View getView2(HtmlAboutActivity activity) {
        return activity.view2;
    }

    public static View getView3(HtmlAboutActivity activity) {
        return activity.view3;
    }

    public static View getView4(HtmlAboutActivity activity) {
        return activity.view4;
    }

    public static WebView getWebView(HtmlAboutActivity activity) {
        return activity.webView;
    }

    public static View getView1(HtmlAboutActivity activity) {
        return activity.view1;
    }

    public static void relayShowMessage(HtmlAboutActivity activity, String message) {
        activity.showMessage(message);
    }

    /**
     * Returns the argument, unlike setLastClickTime further down, which returns nothing.
     */
    public static long setLastClickTime2(HtmlAboutActivity activity, long lastClickTime) {
        activity.lastClickTime = lastClickTime;
        return lastClickTime;
    }

    public static int setClickCount2(HtmlAboutActivity activity, int clickCount) {
        activity.clickCount = clickCount;
        return clickCount;
    }

    @Override
    public void onDataReady() {
        super.onDataReady();
        header.initHeader(getString(R.string.html_about_activity_001), new HtmlAboutCallback(this));
        // webView
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setLoadsImagesAutomatically(true);
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.setWebViewClient(new HtmlAboutWebViewClient(this));

        // One listener instance is attached to all four views.
        HtmlAboutClickListener listener = new HtmlAboutClickListener(this);
        view1.setOnClickListener(listener);
        view2.setOnClickListener(listener);
        view3.setOnClickListener(listener);
        view4.setOnClickListener(listener);

        // 加载数据
        showLoading();
        // showLoading comes before the request, whose callback receives this activity.
        ApiClient.loadAboutInfo(new HtmlAboutCallback2(this));
    }

    @Override
    public void setLayout() {
        // Shares the act_about layout with HtmlPowerActivity, so both use the same header and
        // WebView ids.
        setContentView(R.layout.act_about);
    }

    /*
     * Accessors for the callback classes.
     */
    public static int getClickCount(HtmlAboutActivity activity) {
        return activity.clickCount;
    }

    public static void setClickCount(HtmlAboutActivity activity, int count) {
        activity.clickCount = count;
    }

    public static long getLastClickTime(HtmlAboutActivity activity) {
        return activity.lastClickTime;
    }

    public static void setLastClickTime(HtmlAboutActivity activity, long time) {
        activity.lastClickTime = time;
    }

    public static View getFirstView(HtmlAboutActivity activity) {
        return activity.view1;
    }

    public static View getSecondView(HtmlAboutActivity activity) {
        return activity.view2;
    }

    public static View getThirdView(HtmlAboutActivity activity) {
        return activity.view3;
    }

    public static View getFourthView(HtmlAboutActivity activity) {
        return activity.view4;
    }

    public static void callShowToastAlt(HtmlAboutActivity activity, String message) {
        activity.showMessage(message);
    }
}
