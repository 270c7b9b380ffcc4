/*
 * Web view client for the about page. Every link is loaded again in the same web view instead of
 * being handed elsewhere, and the activity's progress dialog is dismissed each time a page
 * finishes loading.
 */
package app.common.lib.modules.usercenter.callback;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.sylefen.saas_reconfiguration.modules.usercenter.activity.HtmlAboutActivity;

/**
 * Keeps links of the about page inside its own web view, and closes the loading dialog once a
 * page has finished.
 */
public class HtmlAboutWebViewClient extends WebViewClient {
    public final HtmlAboutActivity activity;

    public HtmlAboutWebViewClient(HtmlAboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        // Returning true tells the web view that this client has handled the URL, so only the
        // loadUrl call above loads it.
        return true;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // Runs after every finished page, including pages reached through links.
        activity.dismissProgressDialog();
    }
}
