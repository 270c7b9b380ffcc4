/*
 * An animation listener that acts when the animation it watches ends. It starts a 600 ms fade-out
 * on the view it was given and marks that view GONE.
 */
package pk.alrevo.callback;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import app.listener.AnimationAdapter;
import com.sylefen.saas_reconfiguration.modules.pk.activity.PKHomeActivity;

public class FadeOutListener extends AnimationAdapter {

    public final PKHomeActivity activity;
    public final View view;

    public FadeOutListener(final PKHomeActivity activity, final View view) {
        super();
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onAnimationEnd(final Animation animation) {
        AlphaAnimation fadeOut;
        (fadeOut = new AlphaAnimation(1.0F, 0.0F)).setDuration(600L);
        // The fade is held back by 600 ms. It therefore runs from 600 to 1200 ms after the watched
        // animation ends.
        fadeOut.setStartOffset(600L);
        view.clearAnimation();
        view.startAnimation(fadeOut);
        view.setVisibility(View.GONE);
    }
}
