/*
 * Web view listener for H5Activity that reacts only to fullscreen changes and passes the new state
 * to the activity. URL overrides and page-finish events are ignored.
 */
package app.usercenter.callback;

import app.webview.CustomWebView;
import com.sylefen.saas_reconfiguration.modules.usercenter.activity.H5Activity;

public class H5ProgressCallback implements CustomWebView.WebViewListener {

    private final H5Activity activity;

    public H5ProgressCallback(H5Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onUrlOverride() {
        // Do nothing
    }

    @Override
    public void onPageFinished2() {
        // Do nothing
    }

    @Override
    public void onFullscreenChanged(boolean on) {
        H5Activity.callSetFullScreen(this.activity, on);
    }

}
