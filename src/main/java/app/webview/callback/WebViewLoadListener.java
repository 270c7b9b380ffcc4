/*
 * Bridges CustomWebView events to static helpers on WebViewActivity. Fullscreen changes are passed
 * on with their flag, while both URL overrides and finished page loads trigger the same navigation
 * refresh for the held activity.
 */
package app.webview.callback;

import app.webview.CustomWebView;

import com.sylefen.saas_reconfiguration.function.h5.WebViewActivity;

public class WebViewLoadListener implements CustomWebView.WebViewListener{
	
	public final WebViewActivity activity;
	
	public WebViewLoadListener(WebViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFullscreenChanged(boolean fullscreen) {
		WebViewActivity.setFullScreen(activity, fullscreen);
	}
	
	@Override
	public void onUrlOverride() {
		WebViewActivity.refreshNavigation(activity);
	}
	
	@Override
	public void onPageFinished() {
		WebViewActivity.refreshNavigation(activity);
	}
}
