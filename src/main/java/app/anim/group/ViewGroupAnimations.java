/*
 * Static helpers that show, animate and hide a ViewGroup which must hold at least two children.
 * startAnimations builds two endlessly repeating animation sets and starts them: a fade-and-grow
 * set on child 0, and a bob-and-pulse set on child 1. showSecondChild only changes visibility,
 * hiding child 0. hideGroup clears both children's animations and then hides the group. No state
 * is kept between calls; each startAnimations call builds fresh animation objects.
 */
package app.anim.group;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

/**
 * ViewGroup两个子View的动画显示与隐藏
 */
public class ViewGroupAnimations {
	/**
	 * 设置动画
	 */
	public static void startAnimations(ViewGroup group){
		/* 上下往复移动 */
		TranslateAnimation translateAnimation = new TranslateAnimation(
				TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
				TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
				TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
				TranslateAnimation.RELATIVE_TO_SELF, -0.1f);
		// Each pass takes 1000 ms. REVERSE with INFINITE makes the view rise by 10% of its own
		// height and fall back, without end.
		translateAnimation.setDuration(1000);
		translateAnimation.setRepeatMode(TranslateAnimation.REVERSE);
		translateAnimation.setRepeatCount(TranslateAnimation.INFINITE);

		/* 变大变小 */
		ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 1.05f, 1.0f, 1.05f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
		// Grows to 105% about the view's centre (pivot 0.5, 0.5) and back, with the same 1000 ms
		// timing as the translate, so the two stay in step.
		scaleAnimation.setDuration(1000);
		scaleAnimation.setRepeatMode(ScaleAnimation.REVERSE);
		scaleAnimation.setRepeatCount(ScaleAnimation.INFINITE);

		// Passing true makes both child animations share the set's interpolator.
		AnimationSet set = new AnimationSet(true);
		set.addAnimation(translateAnimation);
		set.addAnimation(scaleAnimation);

		/* 从小变大 */
		ScaleAnimation textScaleAnimation = new ScaleAnimation(0.2f, 1.0f, 0.2f, 1.0f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.8f);
		// The pivot is at half the width and 80% of the height, so the view grows from 20% to full
		// size out of a point low in its box, then shrinks back.
		textScaleAnimation.setDuration(1000);
		textScaleAnimation.setRepeatMode(ScaleAnimation.REVERSE);
		textScaleAnimation.setRepeatCount(ScaleAnimation.INFINITE);

		/* 从半透明变为不透明 */
		AlphaAnimation alphaAnimation = new AlphaAnimation(0.1f, 1.0f);
		// Fades from 10% to full opacity on the same 1000 ms cycle as textScaleAnimation, so the
		// fade and the growth line up.
		alphaAnimation.setDuration(1000);
		alphaAnimation.setRepeatMode(AlphaAnimation.REVERSE);
		alphaAnimation.setRepeatCount(AlphaAnimation.INFINITE);

		AnimationSet textSet = new AnimationSet(true);
		textSet.addAnimation(alphaAnimation);
		textSet.addAnimation(textScaleAnimation);
		
		// The group itself has to be visible, or neither child's animation would show.
		group.setVisibility(View.VISIBLE);
		
		group.getChildAt(0).setVisibility(View.VISIBLE);
		// Clearing first drops any animation left on the child from an earlier call before the new
		// set starts.
		group.getChildAt(0).clearAnimation();
		group.getChildAt(0).startAnimation(textSet);
		
		group.getChildAt(1).setVisibility(View.VISIBLE);
		group.getChildAt(1).clearAnimation();
		group.getChildAt(1).startAnimation(set);
	}
	
	/**
	 * 只显示第二个子View
	 */
	public static void showSecondChild(ViewGroup group){
		// Only visibility changes here; animations already running on the children are not
		// cleared.
		group.setVisibility(View.VISIBLE);
		group.getChildAt(0).setVisibility(View.GONE);
		group.getChildAt(1).setVisibility(View.VISIBLE);
	}
	
	/**
	 * 隐藏
	 */
	public static void hideGroup(ViewGroup group){
		// Both children's animations repeat forever, so they are cleared explicitly before the
		// group is hidden.
		group.getChildAt(0).clearAnimation();
		group.getChildAt(1).clearAnimation();
		group.setVisibility(View.GONE);
	}
}
