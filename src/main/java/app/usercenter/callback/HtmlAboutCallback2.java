/*
 * Loads returned HTML into the about page's WebView and closes the progress dialog in onFinish
 * instead of onSuccess.
 */
package app.usercenter.callback;

import com.sylefen.saas_reconfiguration.modules.usercenter.activity.HtmlAboutActivity;

import app.lib.core.net.request.response.ResponseCallback;
import app.ui.util.CommonUtils;

public class HtmlAboutCallback2 extends ResponseCallback {
	public final HtmlAboutActivity activity;

	public HtmlAboutCallback2(HtmlAboutActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onSuccess(String html) {
		super.onSuccess(html);
		// Null or empty text leaves the WebView as it was.
		if (!CommonUtils.isNullOrEmptyText(html)) {
			// The string is loaded as text/html in UTF-8, with no base URL and no history URL.
			HtmlAboutActivity.getWebView(activity).loadDataWithBaseURL(null, html, "text/html", "utf-8",
					null);
		}
	}

	@Override
	public void onFinish() {
		super.onFinish();
		activity.dismissProgressDialog();
	}
}
