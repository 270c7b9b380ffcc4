/*
 * Drives the download and decrypt of an HTML resource for DisplayHtmlActivity and then loads a
 * local page into its WebView. onStart creates the LoadingDialog passed to setDownloadTask. The
 * other callbacks update the object returned by getDownloadTask, and onComplete cancels it as its
 * last step.
 */
package app.course.callback;

import app.crypto.DecryptTask;
import app.dialog.LoadingDialog;
import app.ui.util.FileUtils2;
import app.ui.util.ZipUtils;
import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.modules.course.activity.DisplayHtmlActivity;

import java.io.File;

public class DisplayHtmlDownloadListener implements DecryptTask.DecryptListener {

	public final DisplayHtmlActivity activity;

	public DisplayHtmlDownloadListener(DisplayHtmlActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onProgress(long length, long preProgress) {
		// preProgress is formatted straight into the tip text. The tip is bracketed by 0 at start
		// and 100 at completion.
		DisplayHtmlActivity.getDownloadTask(this.activity).setTipsText(this.activity.getString(R.string.display_html_activity_001, preProgress));
	}

	@Override
	public void onFailure(Exception e) {
		DisplayHtmlActivity.showMessage(this.activity, this.activity.getString(R.string.scho_network_error));
	}

	@Override
	public void onStart() {
		DisplayHtmlActivity.setDownloadTask(this.activity, new LoadingDialog(DisplayHtmlActivity.getContext(this.activity), this.activity.getString(R.string.display_html_activity_001, 0)));
		DisplayHtmlActivity.getDownloadTask(this.activity).setCancelableFlag(false);
		DisplayHtmlActivity.getDownloadTask(this.activity).show();
	}

	@Override
	public void onComplete(boolean success, File file) {
		DisplayHtmlActivity.getDownloadTask(this.activity).setTipsText(this.activity.getString(R.string.display_html_activity_001, 100));
		if (success) {
			// resource types containing "5" are packed archives that are unzipped before display
			if (DisplayHtmlActivity.getResType(activity) != null && DisplayHtmlActivity.getResType(activity).contains("5")) {
				try {
					// The archive is extracted next to itself, into the downloaded file's parent
					// directory.
					ZipUtils.unzip(file.getAbsoluteFile(), file.getParent());
					// Example: with course id 42 and file name index.html, the path is the cache
					// path followed by /offline/42/index.html.
					String path = FileUtils2.getCachePath() + "/offline" + File.separator + DisplayHtmlActivity.getCourseId(activity) + File.separator + DisplayHtmlActivity.getFileName(activity);
					File pageFile = new File(path);
					// If the page is missing, or the unzip throws, nothing is loaded. The dialog
					// is still cancelled below.
					if (pageFile.exists()) {
						DisplayHtmlActivity.getWebView(activity).loadUrl("file://" + pageFile.getAbsolutePath());
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else {
				// A null resource type, or one without "5", loads the downloaded file directly.
				DisplayHtmlActivity.getWebView(activity).loadUrl("file://" + file.getAbsolutePath());
			}
		} else {
			// On a failed run the stored resource URL is loaded as a local file path.
			DisplayHtmlActivity.getWebView(activity).loadUrl("file://" + DisplayHtmlActivity.getResUrl(activity));
		}
		DisplayHtmlActivity.getDownloadTask(this.activity).cancel();
	}

	@Override
	public void onSuccess() {
	}

}
