/*
 * Resource request listener for the HTML5 display page. Whether the request succeeds or fails, it
 * dismisses the progress dialog and then finishes the activity, so the page closes in both cases.
 */
package app.course.callback;

import com.sylefen.saas_reconfiguration.modules.course.activity.DisplayHtml5Activity;

import course.resource.ResourceRequester;

/**
 * 加载完成.
 *
 */
public class Html5LoadCallback extends ResourceRequester.ResourceRequestListener {

  private final DisplayHtml5Activity activity;

  public Html5LoadCallback(DisplayHtml5Activity activity) {

    this.activity = activity;
  }

  @Override
  public void onSuccess() {
    this.activity.dismissProgressDialog();
    this.activity.finish();
  }

  @Override
  public void onFailure(String path) {
    this.activity.dismissProgressDialog();
    this.activity.finish();
  }
}
