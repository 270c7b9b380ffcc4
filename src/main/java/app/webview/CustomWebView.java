/*
 * Hosts a JavaScript-enabled WebView inside an inflated layout that also has room for fullscreen
 * video. initView builds rootLayout from custom_screen, puts this view in main_content and keeps
 * fullscreen_custom_content for custom views. The chrome client passes titles and progress to the
 * hosting Activity and header bar, asks the user before granting geolocation, and swaps this view
 * for the page's custom view on fullscreen. The view client runs scripts after each load, loads
 * http links here and hands other schemes to other apps as intents. An optional WebViewListener
 * hears of page loads, fullscreen changes and link clicks, while setCookies and clearCookies
 * manage the shared cookie store.
 */
package app.webview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.http.SslError;
import android.os.Build;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.GeolocationPermissions;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.modules.base.SaasApplication;

import app.dialog.ConfirmDialog;
import app.preferences.CompanyPrefs;
import app.preferences.UserPrefs;
import app.ui.util.FileUtils2;
import app.ui.util.LocaleUtils;
import app.ui.widget.HeaderBar;

public class CustomWebView extends WebView {

    /**
     * Must be an Activity, because onProgressChanged and onReceivedTitle cast it to one.
     */
    public Context context;

    /**
     * Null when the one-argument constructor is used, which is why onReceivedTitle checks it.
     */
    public HeaderBar titleHost;
    public FrameLayout rootLayout;

    public WebViewListener changeListener;

    public CustomWebView(Context context, HeaderBar titleHost) {
        super(context);
        this.titleHost = titleHost;
        initView(context);
    }

    public CustomWebView(Context context) {
        super(context);
        initView(context);
    }

    /**
     * Hosts should add this container, not the web view, to their hierarchy, because the web view
     * is already a child inside it.
     */
    public FrameLayout getLayout() {
        return rootLayout;
    }

    public void setOnChangeListener(WebViewListener listener) {
        this.changeListener = listener;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back steps through page history first; only when there is no history does the key pass
        // to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && canGoBack()) {
            goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Called once from each constructor; a second call would add this view to another parent, and
     * Android throws when a view already has one.
     */
    public final void initView(Context context) {
        this.context = context;

        this.rootLayout = new FrameLayout(context);

        FrameLayout fullView = (FrameLayout) LayoutInflater.from(this.context).inflate(R.layout.custom_screen, null);
        FrameLayout videoContainer = (FrameLayout) fullView.findViewById(R.id.main_content);
        // The chrome client shows and hides custom views here, so those callbacks depend on
        // initView having run.
        customViewContainer = (FrameLayout) fullView.findViewById(R.id.fullscreen_custom_content);
        rootLayout.addView(fullView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        setWebChromeClient(new CustomWebChromeClient());
        setWebViewClient(new CustomWebViewClient());

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Remote debugging is on only when the app is built as debuggable.
            setWebContentsDebuggingEnabled((context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        }

        WebSettings webSettings = getSettings();
        webSettings.setBuiltInZoomControls(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        //设置成自适应
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSavePassword(true);
        webSettings.setSaveFormData(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDisplayZoomControls(false);
        // 启用地理定位
        webSettings.setGeolocationEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setAppCacheEnabled(true);
        // The app cache is stored in the temp directory given by FileUtils2.
        webSettings.setAppCachePath(FileUtils2.getTempDir());
        webSettings.setAllowFileAccess(true);
        //兼容https和Http，强制允许加载http网页
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Lets an https page load http sub-resources instead of blocking them.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }

        // Attached only after the clients and settings are in place.
        videoContainer.addView(this);
    }

    private class CustomWebChromeClient extends WebChromeClient {

        @Override
        public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
            // The page gets the location only once the user allows it for this origin.
            new ConfirmDialog(context, context.getString(R.string.webview_location_prompt, origin), new ConfirmDialog.ConfirmCallback() {
                @Override
                public void onSure() {
                    // The last argument is false, so the choice is not remembered and the page is
                    // asked about again next time.
                    callback.invoke(origin, true, false);
                }

                @Override
                public void onCancel() {
                    callback.invoke(origin, false, false);
                }
            }).show();
        }

        /**
         * newProgress runs 0 to 100 and the window progress feature runs 0 to 10000, so 45 becomes
         * 4500.
         */
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            ((Activity) CustomWebView.this.context).getWindow().setFeatureInt(Window.FEATURE_PROGRESS, newProgress * 100);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            ((Activity) CustomWebView.this.context).setTitle(title);
            if (titleHost != null) {
                titleHost.setTitle(title);
            }
        }

        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {

            // The fullscreen flag and the listener notice happen only when a listener is set.
            if (CustomWebView.this.changeListener != null) {
                CustomWebView.this.customViewShowing = true;
                CustomWebView.this.changeListener.onFullscreenChanged(CustomWebView.this.customViewShowing);
            }

            // Hides the web view and shows the page's view in the container; the callback is kept
            // so onHideCustomView can tell WebView it is gone.
            CustomWebView.this.setVisibility(View.GONE);
            customViewContainer.addView(view);
            customViewCallback = callback;
            customViewContainer.setVisibility(View.VISIBLE);
        }

        @Override
        public void onHideCustomView() {

            if (CustomWebView.this.changeListener != null) {
                CustomWebView.this.customViewShowing = false;
                CustomWebView.this.changeListener.onFullscreenChanged(CustomWebView.this.customViewShowing);
            }

            customViewContainer.setVisibility(View.GONE);
            // Uses the callback saved in onShowCustomView.
            customViewCallback.onCustomViewHidden();
            CustomWebView.this.setVisibility(View.VISIBLE);
        }
    }

    private class CustomWebViewClient extends WebViewClient {

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            if (changeListener != null) {
                changeListener.onPageFinished();
            }
            // After every page load, hides the page's back_btn element if it exists and shows
            // coin_header.
            view.loadUrl("javascript:(function(){"
                + "var backBtn = document.getElementById('back_btn');"
                + "if(backBtn != null ){backBtn.style.display = 'none'}"
                + "document.getElementById('coin_header').style.display='block';"
                + "})() ");

            // Calls playbgsound only if the page defines it as a function.
            view.loadUrl("javascript:if(typeof playbgsound =='function' ){playbgsound()}");
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Any certificate error stops the load; the page is not shown.
            handler.cancel();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // The listener hears every link decision, http or not, before it is handled.
            if (changeListener != null) {
                changeListener.onUrlOverride();
            }

            // Anything starting with "http", so https too, loads in this view; true tells WebView
            // the load was handled here.
            if (!TextUtils.isEmpty(url) && url.startsWith("http")) {
                view.loadUrl(url);
                return true;
            } else {
                try {
                    // 以下固定写法
                    final Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                    intent.setComponent(null);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
                        intent.setSelector(null);
                    }
                    // NEW_TASK is needed because getContext() is not guaranteed to be an Activity.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    getContext().startActivity(intent);
                    return true;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Reached when parsing or starting fails, for example when no app handles the scheme;
            // false lets WebView handle the URL itself.
            return false;
        }
    }

    /**
     * 同步一下cookie
     */
    public void setCookies(String url) {
        // Sets six name=value cookies on url, one per setCookie call; calling it before loading
        // url lets that first request carry them.
        String userId = "userId=" + UserPrefs.getUserId();
        // The orgId cookie holds CompanyPrefs.getCompanyStatus() while orgCode holds
        // getCompanyId().
        String orgId = "orgId=" + CompanyPrefs.getCompanyStatus(); //orgId
        String authToken = "authToken=" + UserPrefs.getAuthToken();
        String accessToken = "accessToken=" + UserPrefs.getAccessToken();
        String orgCode = "orgCode=" + CompanyPrefs.getCompanyId();
        String lang = "lang=" + LocaleUtils.getLanguageCode();
        CookieSyncManager.createInstance(context);  //Create a singleton CookieSyncManager within a context
        CookieManager cookieManager = CookieManager.getInstance(); // the singleton CookieManager instance
        cookieManager.setAcceptCookie(true);
        cookieManager.setCookie(url, userId);
        cookieManager.setCookie(url, orgId);
        cookieManager.setCookie(url, authToken);
        cookieManager.setCookie(url, accessToken);
        cookieManager.setCookie(url, orgCode);
        cookieManager.setCookie(url, lang);
        // Flushes the cookies to storage so they persist.
        CookieSyncManager.getInstance().sync(); // To get the flushed cookies,您需要同步。
    }

    /**
     * Static and uses the application context, so it can run with no web view; it removes cookies
     * for every site, not one URL.
     */
    public static void clearCookies() {
        CookieSyncManager.createInstance(SaasApplication.appContext);  //Create a singleton CookieSyncManager within a context
        CookieManager cookieManager = CookieManager.getInstance(); // the singleton CookieManager instance
        cookieManager.setAcceptCookie(true);
        cookieManager.removeAllCookie();
        CookieSyncManager.getInstance().sync(); // To get the flushed cookies,您需要同步。
    }

    /**
     * Set in initView from fullscreen_custom_content.
     */
    public FrameLayout customViewContainer;
    /**
     * True while a custom view is shown; only changed when a listener is set.
     */
    public boolean customViewShowing;
    /**
     * Saved in onShowCustomView and used in onHideCustomView.
     */
    public WebChromeClient.CustomViewCallback customViewCallback;

    public interface WebViewListener {

        /**
         * 页面加载完成；实现 onPageFinished 或 onPageFinished2 其一即可
         */
        default void onPageFinished() {
            // By default forwards to onPageFinished2, so an implementer can override either one
            // and still be called.
            onPageFinished2();
        }

        default void onPageFinished2() {
        }

        /**
         * 内嵌webview全屏状态变化--退出/进入
         *
         * @param state 是否全屏
         */
        void onFullscreenChanged(boolean state);

        /**
         * 内嵌的webview的URL跳转事件
         */
        void onUrlOverride();
    }
}
