/*
 * Hides the player's controller on message code 1 and ignores every other code; the handler is
 * bound to the Looper of the thread that creates it.
 */
package app.video.player;

import android.os.Handler;
import android.os.Message;

import com.sylefen.saas_reconfiguration.function.player.TXVideoPlayer;

public class HideAlertHandler extends Handler {
    public final TXVideoPlayer player;

    public HideAlertHandler(TXVideoPlayer player) {
        this.player = player;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                TXVideoPlayer.setControllerVisible(player, false);
                break;
        }
    }
}
