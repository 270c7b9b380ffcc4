/*
 * A runnable that hides the header bar of DisplayImageActivity by playing its hide animation.
 */
package app.course.callback;

import com.sylefen.saas_reconfiguration.modules.course.activity.DisplayImageActivity;

public class DisplayImageAnimationRunnable implements Runnable {

	public final DisplayImageActivity activity;

	public DisplayImageAnimationRunnable(DisplayImageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// Clears any running animation first, so the hide animation starts from its beginning
		// instead of competing with another.
		DisplayImageActivity.getHeader(this.activity).clearAnimation();
		DisplayImageActivity.getHeader(this.activity).startAnimation(DisplayImageActivity.getHideAnimation(this.activity));
	}

}
