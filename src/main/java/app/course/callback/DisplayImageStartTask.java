/*
 * Makes the left button of the header bar in DisplayImageActivity report and then close the
 * screen.
 */
package app.course.callback;

import app.ui.widget.HeaderBar;
import com.sylefen.saas_reconfiguration.modules.course.activity.DisplayImageActivity;

public class DisplayImageStartTask extends HeaderBar.HeaderClickListener {

	public final DisplayImageActivity activity;

	public DisplayImageStartTask(DisplayImageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLeftClick() {
		// All reporting and finishing happens inside invokeReportAndFinish.
		DisplayImageActivity.invokeReportAndFinish(this.activity);
	}

}
