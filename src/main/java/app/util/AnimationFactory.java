/*
 * Builds view animations ready to start: alpha fades in and out, and translations of a view by its
 * own size for panels that enter or leave. Each method returns a new Animation with only its
 * duration set.
 */
package app.util;

import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

/**
 * 常用动画：淡出、淡入，以及面板从底部（竖屏全宽面板）或右侧（横屏面板）进出
 */
public class AnimationFactory {

    /**
     * 淡出
     */
    public static Animation createAnimation(long durationMillis) {
        Animation animation = new AlphaAnimation(1f, 0f);
        animation.setDuration(durationMillis);
        return animation;
    }

    /**
     * 淡入
     */
    public static Animation createShowAnimation(long durationMillis) {
        Animation animation = new AlphaAnimation(0f, 1f);
        animation.setDuration(durationMillis);
        return animation;
    }

    /**
     * 全宽面板从底部滑入
     */
    public static Animation fullPanelEnter(long durationMillis) {
        return slide(0f, 0f, 1f, 0f, durationMillis);
    }

    /**
     * 全宽面板向底部滑出
     */
    public static Animation fullPanelExit(long durationMillis) {
        return slide(0f, 0f, 0f, 1f, durationMillis);
    }

    /**
     * 侧边面板从右侧滑入
     */
    public static Animation panelEnter(long durationMillis) {
        return slide(1f, 0f, 0f, 0f, durationMillis);
    }

    /**
     * 侧边面板向右侧滑出
     */
    public static Animation panelExit(long durationMillis) {
        return slide(0f, 1f, 0f, 0f, durationMillis);
    }

    /**
     * RELATIVE_TO_SELF makes each value a fraction of the view's own size, so 1f is one full width
     * or height. For example, fullPanelEnter moves the view from one height below its place to
     * zero, and panelExit moves it from zero to one width to the right.
     */
    private static Animation slide(float fromX, float toX, float fromY, float toY, long durationMillis) {
        Animation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, fromX, Animation.RELATIVE_TO_SELF, toX,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        animation.setDuration(durationMillis);
        return animation;
    }
}
