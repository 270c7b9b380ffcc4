/*
 * Animator listener that completes the top button's fade-out by removing the button from layout.
 */
package app.modules.recommend.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * 回到顶部按钮淡出结束后隐藏，且不再响应点击
 */
public class TopButtonFadeOutListener extends AnimatorListenerAdapter {

    public final HomeFragment owner;

    public TopButtonFadeOutListener(HomeFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // This runs only when the animation ends, so the button stays visible while it fades and
        // is taken out of layout afterwards.
        owner.topButton.setVisibility(View.GONE);
        owner.topButton.setClickable(false);
    }
}
