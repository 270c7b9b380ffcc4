/*
 * Shows a web home page in a CustomWebView built in loadData. The address is the base URL joined
 * to the V4M087 preference path with a theme parameter added. FileChooserClient stores the page's
 * file request in fileCallback, and onActivityResult answers it with the picked file's URI.
 * onDestroy detaches and destroys the web view.
 */
package app.home;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.ValueCallback;
import android.widget.LinearLayout;

import com.sylefen.manager_dhcx.R;

import java.io.File;

import app.base.BaseFragment3;
import app.http.callbacks.ApiUrls;
import app.preferences.ModulePrefs;
import com.pingan.jar.utils.file.FileUtils;
import app.ui.util.ThemeUtils;
import app.webview.CustomWebView;

public class WebHomeFragment extends BaseFragment3 {
	/**
	 * Raw type because it holds either a single-Uri callback from the older picker hooks or a
	 * Uri[] callback from onShowFileChooser.
	 */
	public ValueCallback		fileCallback;

	public CustomWebView		webView;

	public LinearLayout		rootLayout;

	@Override
	public int getLayoutId() {
		return R.layout.home_service_fragment;
	}

	@Override
	public void initView() {
		rootLayout = (LinearLayout)findView(R.id.mLayoutRoot);
	}

	@Override
	public void loadData() {
		showProgressDialog();
		// builder the url
		String url = ApiUrls.getBaseUrl() + "/" + ModulePrefs.getString("V4M087", "wx/userIndex.html");
		url = ThemeUtils.appendThemeParam(url);
		webView = new CustomWebView(getContext());
		rootLayout.addView(webView.getLayout());
		webView.setWebChromeClient(new FileChooserClient(this));
		webView.setCookies(url);
		webView.loadUrl(url);
		dismissProgressDialog();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 判断是否为上传文件
		if (requestCode == FileChooserClient.RESULT_CODE) {
			if (fileCallback == null) {
				return;
			}
			Uri[] resultUris = null;
			// A cancelled pick or a reply without data counts as no file.
			Uri resultUri = (data == null || resultCode != Activity.RESULT_OK) ? null : data.getData();
			if (resultUri == null) {
				// The callback is answered with null, and the field cleared, so the page can open
				// the picker again.
				fileCallback.onReceiveValue(resultUris);
				fileCallback = null;
				return;
			}
			Log.i("UPFILE", "onActivityResult" + resultUri.toString());
			// 处理文件路径
			String filePath = FileUtils.getPath(getContext(), resultUri);
			if (TextUtils.isEmpty(filePath)) {
				fileCallback.onReceiveValue(resultUris);
				fileCallback = null;
				return;
			}
			resultUri = Uri.fromFile(new File(filePath));
			Log.i("UPFILE", "onActivityResult after parser uri:" + resultUri.toString());
			// 回调文件路径
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
				resultUris = new Uri[] { resultUri };
				fileCallback.onReceiveValue(resultUris);
			} else {
				fileCallback.onReceiveValue(resultUri);
			}
			// Clearing the field stops the next picker call from answering this callback again.
			fileCallback = null;
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// webView is null if loadData never ran; the resulting exception is caught and printed.
		try {
			rootLayout.removeView(webView.getLayout());
			webView.removeAllViews();
			webView.destroy();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
