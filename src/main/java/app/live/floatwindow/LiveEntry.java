/*
 * Single static gate in front of the live screen. It rejects a null context or live, a
 * non-positive id and the deleted state. Otherwise it closes any float window and launches the
 * screen by id, returning whether it did.
 */
package app.live.floatwindow;

import android.content.Context;

import com.sylefen.saas_reconfiguration.modules.live.activity.LiveShowActivity;
import com.sylefen.saas_reconfiguration.modules.live.bean.LiveDetailVo;
import com.sylefen.saas_reconfiguration.modules.live.bean.LiveSimpleVo;

/**
 * The one way into a live from lists, notices and shares: the live screen shows each state
 * (trailer, living, replay, ended) itself, so every existing live opens it; a deleted or unknown
 * live opens nothing. A float window still playing is closed first.
 */
public class LiveEntry {

    private LiveEntry() {
    }

    /**
     * @return true when the live screen was opened
     */
    public static boolean enterByState(Context context, LiveSimpleVo live) {
        if (context == null || live == null || live.getLiveId() <= 0
                || live.getState() == LiveDetailVo.LIVE_STATE_DELETE) {
            return false;
        }
        // The window is released before launching, so its player stops instead of playing next to
        // the full screen.
        FloatWindow.release();
        LiveShowActivity.launch(context, live.getLiveId());
        return true;
    }
}
