/*
 * Closes the given WebViewActivity when the header bar reports a left click, by calling its finish
 * method.
 */
package app.webview.callback;

import app.ui.widget.HeaderBar;

import com.sylefen.saas_reconfiguration.function.h5.WebViewActivity;

public class WebViewCloseListener extends HeaderBar.HeaderClickListener{
	
	public final WebViewActivity activity;
	
	public WebViewCloseListener(WebViewActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onLeftClick() {
		activity.finish();
	}

}
