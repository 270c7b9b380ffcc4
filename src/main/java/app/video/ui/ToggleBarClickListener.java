/*
 * Click handler that flips the video viewer's collapsible panel between shown and hidden and
 * switches the toggle icon to match.
 */
package app.video.ui;

import android.view.View;
import android.view.animation.TranslateAnimation;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.function.video.activity.VideoViewerActivity;

import app.util.AnimationFactory;

public class ToggleBarClickListener implements View.OnClickListener {

	public final VideoViewerActivity activity;

	public final TranslateAnimation animation;

	public ToggleBarClickListener(VideoViewerActivity activity, TranslateAnimation animation) {
		this.activity = activity;
		this.animation = animation;
	}

	@Override
	public void onClick(View v) {
		// Hiding takes effect at once with no animation. Showing makes the panel visible, plays
		// the factory's show animation on it, and runs the supplied translate animation on the
		// icon.
		if (VideoViewerActivity.getCollapsiblePanel(activity).getVisibility() == View.VISIBLE) {
			VideoViewerActivity.getCollapsiblePanel(activity).setVisibility(View.GONE);
			VideoViewerActivity.getToggleIcon(activity).setImageResource(R.drawable.v4_pic_photo_icon_open);
		} else {
			VideoViewerActivity.getCollapsiblePanel(activity).setVisibility(View.VISIBLE);
			VideoViewerActivity.getCollapsiblePanel(activity).startAnimation(AnimationFactory.createShowAnimation(200));
			VideoViewerActivity.getToggleIcon(activity).setImageResource(R.drawable.v4_pic_photo_icon_shrink);
			VideoViewerActivity.getToggleIcon(activity).startAnimation(animation);
		}
	}

}
