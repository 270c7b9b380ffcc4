/*
 * Closes DisplayHtmlActivity once a resource request finishes. Success and failure are handled the
 * same way: the progress dialog is dismissed, then the activity is finished.
 */
package app.course.callback;

import com.sylefen.saas_reconfiguration.modules.course.activity.DisplayHtmlActivity;
import course.resource.ResourceRequester;

public class DisplayHtmlFinishCallback extends ResourceRequester.ResourceRequestListener {

	public final DisplayHtmlActivity activity;

	public DisplayHtmlFinishCallback(DisplayHtmlActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess() {
		this.activity.dismissProgressDialog();
		this.activity.finish();
	}

	@Override
	public void onFailure(String errorMsg) {
		this.activity.dismissProgressDialog();
		this.activity.finish();
	}

}
