/*
 * Shows a web page in a CustomWebView, with an optional header and a fullscreen landscape mode.
 * onDataReady reads url, title and showHeader from the intent, adds auth parameters to the URL,
 * sets up the header, attaches a JsBridge, then sets cookies and loads the page. When the intent
 * flag is "fromactivity" it first asks ActivityNavigator to fetch the activity named by the intent
 * extras. setFullScreen is reached from callbacks through the static accessors, and onDestroy
 * takes the web view down.
 */
package com.sylefen.saas_reconfiguration.modules.usercenter.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.lib.kj.BindView;
import com.sylefen.saas_reconfiguration.view.V4_HeaderViewDark;

import app.activity.launch.ActivityNavigator;
import app.base.BaseActivity2;
import app.base.JsBridge;
import app.study.course.H5UrlUtils;
import app.usercenter.callback.H5ProgressCallback;
import app.usercenter.callback.H5ViewCallback;
import app.webview.CustomWebView;

/**
 * H5界面
 */
public class H5Activity extends BaseActivity2 {
    @BindView(id = R.id.mHeader)
    public V4_HeaderViewDark header;
    @BindView(id = R.id.mLayoutContainer)
    public LinearLayout layoutContainer;

    public CustomWebView h5View;
    public String url;
    public String title;

    // 页面是否显示标题栏
    public boolean isShowHeader;

    public static void invokeSetFullScreen(H5Activity activity, boolean isFull) {
        activity.setFullScreen(isFull);
    }

    @Override
    public void onDataReady() {
        super.onDataReady();
        // The constant is compared first, so a missing flag extra is simply false.
        if("fromactivity".equals(getIntent().getStringExtra("flag"))){
            ActivityNavigator.fetchActivity(
                    getIntent().getStringExtra("enterObjType"),
                    getIntent().getStringExtra("enterObjId"),
                    getIntent().getStringExtra("activityId"),
                    "",
                    true,
                    null);
        }

        url = getIntent().getStringExtra("url");
        title = getIntent().getStringExtra("title");
        // Defaults to true, so startWithTitle, which does not set this extra, always shows the
        // header.
        isShowHeader = this.getIntent().getBooleanExtra("showHeader", true);
        // The URL with auth parameters replaces the raw one before cookies are set and the page is
        // loaded.
        url = H5UrlUtils.appendAuthParams(url);

        // 标题栏可设置为false 不显示
        if (isShowHeader) {
            // A missing title is shown as an empty header title.
            header.initHeader(TextUtils.isEmpty(title) ? "" : title, new H5ViewCallback(this));
        } else {
            header.setVisibility(View.GONE);
        }

        // WebView
        if (TextUtils.isEmpty(title)) {
            // The header is handed to the web view only when no title was given.
            h5View = new CustomWebView(context, header);
        } else {
            h5View = new CustomWebView(context);
        }
        h5View.setOnChangeListener(new H5ProgressCallback(this));
        // Page scripts reach the JsBridge under the global name "SchoObj".
        h5View.addJavascriptInterface(new JsBridge(this), "SchoObj");
        layoutContainer.addView(h5View.getLayout());

        // 设置Cookie和URL
        h5View.setCookies(url);
        // Cookies are set for the URL before loadUrl, so the first request already has them.
        h5View.loadUrl(url);
    }

    /**
     * 全屏显示
     */
    public final void setFullScreen(boolean isFull) {
        // The header is hidden or shown only when isShowHeader is true, so leaving fullscreen
        // never brings back a header the intent turned off.
        if (isFull) {
            if (isShowHeader) {
                header.setVisibility(View.GONE);
            }
            // 设置横屏
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
            // 全屏
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            if (isShowHeader) {
                header.setVisibility(View.VISIBLE);
            }
            // 设置竖屏
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            // 取消全屏
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    @Override
    public void setLayout() {
        setContentView(R.layout.h5_activity);
    }

    /**
     * onDestroy
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // The web view's layout is removed from the container and its children cleared before
        // destroy is called.
        layoutContainer.removeView(h5View.getLayout());
        h5View.removeAllViews();
        h5View.destroy();
    }

    /****************
     * Start Methods
     ****************/

    /**
     * 根据 url 和 title 启动
     */
    public static void startWithTitle(Context context, String url, String title) {
        // No showHeader extra is set, so the header is shown with this title.
        Intent intent = new Intent(context, H5Activity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    /**
     * 根据 url 和 isShowHeader 启动
     */
    public static void startWithHeaderFlag(Context context, String url, boolean isShowHeader) {
        // No title is set, so the header, if shown, has an empty title and is passed into the web
        // view.
        Intent intent = new Intent(context, H5Activity.class);
        intent.putExtra("url", url);
        intent.putExtra("showHeader", isShowHeader);
        context.startActivity(intent);
    }

    /*
     * Accessors for the callback classes.
     */
    public static void callSetFullScreen(H5Activity activity, boolean isFull) {
        // Same effect as invokeSetFullScreen.
        activity.setFullScreen(isFull);
    }
}
