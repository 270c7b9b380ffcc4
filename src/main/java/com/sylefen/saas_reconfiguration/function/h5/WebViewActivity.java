/*
 * Shows a URL in a CustomWebView inside a container, with an optional header and an optional
 * back/forward bar, and can switch to landscape full screen. The start helpers put url, title and
 * the two visibility flags into the Intent. onDataReady reads them back, adds auth params to the
 * URL, builds the web view, attaches a JsBridge as "SchoObj", sets cookies and loads the page. The
 * back and forward buttons start disabled and are refreshed after each click and through
 * refreshNavigation. onDestroy detaches and destroys the web view.
 */
package com.sylefen.saas_reconfiguration.function.h5;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.lib.kj.BindView;
import com.sylefen.saas_reconfiguration.view.V4_HeaderViewDark;

import app.webview.callback.WebViewCloseListener;
import app.webview.callback.WebViewLoadListener;
import app.base.BaseActivity2;
import app.base.JsBridge;
import app.study.course.H5UrlUtils;
import app.webview.CustomWebView;
import app.ui.util.CommonUtils;

/**
 * WebView Activity
 *
 */
public class WebViewActivity extends BaseActivity2 {

    @BindView(id = R.id.mHeader)
    public V4_HeaderViewDark header;

    @BindView(id = R.id.mIvBack)
    public ImageView ivBack;
    @BindView(id = R.id.mIvForward)
    public ImageView ivForward;

    @BindView(id = R.id.mLayoutNavigation)
    public View layoutNavigation;

    // 是否显示顶部栏
    public boolean showTitle = true;
    /**
     * Both flags keep their default of true until onDataReady overwrites them from the Intent
     * extras.
     */
    public boolean showNavigation = true;

    /**
     * WebView容器
     */
    @BindView(id = R.id.mLayoutContainer)
    public LinearLayout layoutContainer;

    /**
     * WebView
     */
    public CustomWebView webView;

    /**
     * 更新导航按钮状态
     */
    public static void refreshNavigation(WebViewActivity activity) {
        // Dereferences webView through updateNavigationButtons, so it must only run after
        // onDataReady has created the web view.
        activity.updateNavigationButtons();
    }

    /**
     * 全屏操作
     */
    public static void setFullScreen(WebViewActivity activity, boolean isFullScreen) {
        activity.applyFullScreen(isFullScreen);
    }

    /**
     * 打开网页
     */
    public static void start(Context context, String url, String title) {
        // No visibility extras are added here, so onDataReady falls back to true for both and
        // shows the header and the navigation bar.
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    public static void startWithOptions(Context context, String url, String title,
                                        boolean showTitle, boolean showNavigation) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        intent.putExtra("showTitle", showTitle);
        intent.putExtra("showNavigation", showNavigation);
        context.startActivity(intent);
    }

    /**
     * 设置全屏
     */
    public final void applyFullScreen(boolean isFullScreen) {
        if (isFullScreen) {
            // When showTitle is false the header was already set hidden in onDataReady, so it is
            // left alone in both branches and stays hidden.
            if(showTitle) {
                header.setVisibility(View.GONE);
            }
            // Unlike the header, the navigation bar is toggled without checking showNavigation, so
            // leaving full screen makes it visible even if it started hidden.
            layoutNavigation.setVisibility(View.GONE);
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            if(showTitle) {
                header.setVisibility(View.VISIBLE);
            }
            layoutNavigation.setVisibility(View.VISIBLE);
            // Leaving full screen always locks the screen to portrait rather than restoring
            // whatever orientation was set before.
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

//===系统接口=================================================================================================================================================================

    @Override
    public void setLayout() {
        setContentView(R.layout.webview_activity);
    }

    @Override
    public void onDataReady() {
        super.onDataReady();

        // The default of true applies whenever an extra is absent, as it is for launches through
        // start.
        showTitle = getIntent().getBooleanExtra("showTitle", true);
        showNavigation = getIntent().getBooleanExtra("showNavigation", true);
        String url = getIntent().getStringExtra("url");
        String headerTitle = getIntent().getStringExtra("title");

        // The URL with auth params is used for both setCookies and loadUrl, so both see the same
        // parameters.
        String newUrl = H5UrlUtils.appendAuthParams(url);

        CommonUtils.setVisible(header, showTitle);
        CommonUtils.setVisible(layoutNavigation, showNavigation);

        header.setTitleAndListener(headerTitle, new WebViewCloseListener(this));
        header.setLeftImage(R.drawable.v4_pic_study_icon_close);

        // The header is passed to the web view only when no title was supplied; with a title, the
        // plain constructor is used.
        if (TextUtils.isEmpty(headerTitle)) {
            webView = new CustomWebView(context, header);
        } else {
            webView = new CustomWebView(context);
        }
        webView.setOnChangeListener(new WebViewLoadListener(this));

        // WebView与JS交互
        webView.addJavascriptInterface(new JsBridge(this), "SchoObj");

        // 交互框架添加到容器中
        layoutContainer.addView(webView.getLayout());

        // 加载Url
        webView.setCookies(newUrl);
        // Cookies are set for the URL before the page is requested.
        webView.loadUrl(newUrl);

        ivBack.setOnClickListener(this);
        ivForward.setOnClickListener(this);

        // Both buttons start disabled because nothing has been loaded yet; updateNavigationButtons
        // enables them later.
        ivBack.setEnabled(false);
        ivForward.setEnabled(false);
    }

    /**
     * 主要负责更新按钮状态
     */
    public final void updateNavigationButtons() {
        // Each button's enabled state follows the web view's own history: back is enabled only if
        // canGoBack is true, forward only if canGoForward is true.
        ivBack.setEnabled(webView.canGoBack());
        ivForward.setEnabled(webView.canGoForward());
    }

    @Override
    public void onClick(View v) {
        // The base class handles the click first; after that, only the two navigation buttons are
        // acted on here.
        super.onClick(v);
        if (v == ivBack) {
            if (webView != null) {
                webView.goBack();
                updateNavigationButtons();
            }
        } else if (v == ivForward) {
            if (webView != null) {
                webView.goForward();
                updateNavigationButtons();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // webView is used here without a null check, so this relies on onDataReady having run.
        layoutContainer.removeView(webView.getLayout());

        // destory webview
        webView.removeAllViews();
        webView.destroy();
    }
}
