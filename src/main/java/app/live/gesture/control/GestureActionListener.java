package app.live.gesture.control;

/**
 * What the live player asks of its screen while handling touches.
 */
public interface GestureActionListener {

    /**
     * Volume and brightness swipes are handled only while this returns true.
     */
    boolean isFullScreen();

    /**
     * A confirmed single tap on the player.
     */
    void onSingleTap();
}
