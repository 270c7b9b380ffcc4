/*
 * A confirm-dialog callback that plays a fixed online video URL on CourseInfoActivity once the
 * user confirms.
 */
package app.course.callback;

import app.dialog.ConfirmDialog;
import com.sylefen.saas_reconfiguration.modules.course.activity.CourseInfoActivity;

public class OnlineVideoPlayCallback implements ConfirmDialog.ConfirmCallback {

	public final CourseInfoActivity activity;
	/**
	 * The URL is fixed when the callback is built and is reused each time onSure runs.
	 */
	public final String url;

	public OnlineVideoPlayCallback(CourseInfoActivity activity, String url) {
		this.activity = activity;
		this.url = url;
	}

	@Override
	public void onSure() {
		CourseInfoActivity.playVideo(this.activity, this.url);
		CourseInfoActivity.trackOnlineBehavior(this.activity, "\u8bfe\u7a0b\u8be6\u60c5", "\u5728\u7ebf\u89c6\u9891");
	}

	@Override
	public void onCancel() {
	}

}
