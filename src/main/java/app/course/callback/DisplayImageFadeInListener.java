/*
 * Runs the fade-in of the DisplayImageActivity header. The header is locked and made visible when
 * the animation starts. At the end it is unlocked and the activity's hide runnable is scheduled,
 * which is how the header auto-hides after being shown.
 */
package app.course.callback;

import android.view.View;
import android.view.animation.Animation;

import com.sylefen.saas_reconfiguration.modules.course.activity.DisplayImageActivity;

public class DisplayImageFadeInListener implements Animation.AnimationListener {

	public final DisplayImageActivity activity;

	public DisplayImageFadeInListener(DisplayImageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAnimationStart(Animation animation) {
		DisplayImageActivity.setHeaderLocked(activity, true);
		DisplayImageActivity.getHeader(activity).setVisibility(View.VISIBLE);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
		// do nothing
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		DisplayImageActivity.setHeaderLocked(activity, false);
		// The header stays visible for 3000 ms after fade-in ends, and then the hide runnable
		// fires.
		DisplayImageActivity.getHandler(activity).postDelayed(DisplayImageActivity.getHideRunnable(activity), 3000L);
	}
}
