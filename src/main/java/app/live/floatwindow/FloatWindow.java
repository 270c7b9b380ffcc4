/*
 * Keeps a single overlay player in static fields. show first tears down any earlier window, then
 * builds a LivePlayer, adds it to the window manager and starts the stream. release stops playback
 * and removes the view. A tap on the player calls backToHost, which releases the window and starts
 * the stored activity class again. isShowing only tells whether a player object is held, and
 * getPlayUrl returns the last URL that was passed in. Every member touches views, so calls belong
 * on the main thread.
 */
package app.live.floatwindow;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.sylefen.saas_reconfiguration.modules.live.view.live.LivePlayer;

/**
 * A small window over the app that keeps playing a live while the user opens one of its tasks.
 * Tapping it goes back to the live screen that opened it. At most one is shown at a time.
 */
public class FloatWindow {

    /**
     * A non-null player means a window was added and has not been released yet; this field is the
     * only showing flag.
     */
    private static LivePlayer player;
    private static WindowManager windowManager;
    /**
     * Set by show and left alone by release, so backToHost still knows which screen to open.
     */
    private static Class<? extends Activity> hostClass;
    private static String url;

    private FloatWindow() {
    }

    /**
     * Shows the window playing playUrl; host is the live screen to return to. An empty URL shows
     * nothing.
     */
    public static void show(Activity host, String playUrl) {
        // Releasing first keeps the rule of one window at a time, even when this call then returns
        // early on a null host or an empty URL.
        release();
        if (host == null || TextUtils.isEmpty(playUrl)) {
            return;
        }
        // The application context serves the window service and the later relaunch from the click,
        // which can run after host has finished.
        final Context app = host.getApplicationContext();
        hostClass = host.getClass();
        url = playUrl;
        windowManager = (WindowManager) app.getSystemService(Context.WINDOW_SERVICE);
        player = new LivePlayer(host); // the live player takes its gestures from an activity
        player.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backToHost(app);
            }
        });

        DisplayMetrics metrics = app.getResources().getDisplayMetrics();
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        // TYPE_PHONE is not allowed for overlays from Android O on, where TYPE_APPLICATION_OVERLAY
        // takes its place; both need the overlay permission.
        params.type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                : WindowManager.LayoutParams.TYPE_PHONE;
        params.format = PixelFormat.RGBA_8888;
        // Not focusable, so keys such as back still go to the app screen behind the window.
        params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        params.gravity = Gravity.END | Gravity.TOP;
        // A 16:9 window a third of the screen wide.
        params.width = metrics.widthPixels / 3;
        // Example: on a 1080 by 1920 screen the window is 360 wide and 360 * 9 / 16 = 202 high
        // after integer division.
        params.height = params.width * 9 / 16;
        // With END|TOP gravity, y is measured down from the top edge, here 1920 / 5 = 384 px, and
        // the window sits flush with the right side.
        params.y = metrics.heightPixels / 5;
        try {
            windowManager.addView(player, params);
            // The stream starts only after the view is attached; if addView throws, setVideoPath
            // is never reached.
            player.setVideoPath(playUrl);
        } catch (RuntimeException e) {
            // Without the overlay permission the window cannot be added; the live just stops.
            e.printStackTrace();
            // Clearing player makes isShowing false, and setVisible and release skip the view of
            // this failed window.
            player = null;
        }
    }

    /**
     * Shows or hides the window if there is one (the app going to the background hides it).
     */
    public static void setVisible(boolean visible) {
        if (player != null) {
            // Only visibility changes; the window stays added and nothing is released here.
            player.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public static boolean isShowing() {
        return player != null;
    }

    public static String getPlayUrl() {
        return url;
    }

    /**
     * Stops the playback and removes the window.
     */
    public static void release() {
        if (player != null) {
            // Playback is stopped before the view leaves the window manager.
            player.stopPlayback();
            try {
                // removeView throws if the view is no longer attached; the exception is logged and
                // the fields below are cleared anyway.
                windowManager.removeView(player);
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }
        player = null;
        windowManager = null;
        url = null;
    }

    private static void backToHost(Context context) {
        // The target is read into a local before release, so the relaunch does not depend on the
        // shared static state.
        Class<? extends Activity> target = hostClass;
        release();
        if (target != null) {
            Intent intent = new Intent(context, target);
            // NEW_TASK is required when starting from a non-activity context; REORDER_TO_FRONT
            // brings an existing instance of the host forward instead of stacking a new one.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            context.startActivity(intent);
        }
    }
}
