/*
 * Runs the fade-out of the DisplayImageActivity header. At the start any pending hide runnable is
 * cancelled and the header is locked; at the end the header is set to GONE and unlocked.
 */
package app.course.callback;

import android.view.View;
import android.view.animation.Animation;

import com.sylefen.saas_reconfiguration.modules.course.activity.DisplayImageActivity;

public class DisplayImageFadeOutListener implements Animation.AnimationListener {

	public final DisplayImageActivity activity;

	public DisplayImageFadeOutListener(DisplayImageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAnimationStart(Animation animation) {
		// Removing the scheduled hide stops it from firing again during or after this fade-out.
		if (DisplayImageActivity.getHideRunnable(activity) != null) {
			DisplayImageActivity.getHandler(activity).removeCallbacks(DisplayImageActivity.getHideRunnable(activity));
		}
		DisplayImageActivity.setHeaderLocked(activity, true);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
		// do nothing
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// GONE also takes the header out of layout, and the lock is released only after that.
		DisplayImageActivity.getHeader(activity).setVisibility(View.GONE);
		DisplayImageActivity.setHeaderLocked(activity, false);
	}
}
