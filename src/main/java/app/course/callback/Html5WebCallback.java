/*
 * Response callback that loads fetched HTML content into the HTML5 page's web view, or shows the
 * error message through the activity on failure.
 */
package app.course.callback;

import app.lib.core.net.request.response.ResponseCallback;
import app.ui.util.CommonUtils;
import com.sylefen.saas_reconfiguration.modules.course.activity.DisplayHtml5Activity;

/**
 * 网页内容加载回调.
 *
 */
public class Html5WebCallback extends ResponseCallback {

  private final DisplayHtml5Activity activity;

  public Html5WebCallback(DisplayHtml5Activity activity) {

    this.activity = activity;
  }

  @Override
  public void onSuccess(String jsonStr) {
    super.onSuccess(jsonStr);

    // Null or empty content leaves the web view untouched. Other content is loaded as UTF-8
    // text/html with no base URL and no history URL.
    if (!CommonUtils.isNullOrEmptyText(jsonStr)) {
      activity.webView.loadDataWithBaseURL(null, jsonStr, "text/html", "utf-8", null);
    }
  }

  @Override
  public void onFailure(int errorCode, String errorMsg) {
    DisplayHtml5Activity.showMessage(this.activity, errorMsg);
  }

}
