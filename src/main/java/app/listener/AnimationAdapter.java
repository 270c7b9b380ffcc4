/*
 * Supplies empty start and repeat handlers, so a subclass of this abstract listener only has to
 * implement onAnimationEnd.
 */
package app.listener;

import android.view.animation.Animation;

/**
 * 适配器
 */
public abstract class AnimationAdapter implements Animation.AnimationListener {
	
	@Override
	public void onAnimationStart(Animation animation) {
		
	}
	
	@Override
	public void onAnimationRepeat(Animation animation) {
		
	}

}
