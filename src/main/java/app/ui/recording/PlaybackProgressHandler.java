/*
 * Handler that, on each message, copies the player's current position into the widget's play
 * position. Only while the player is playing does it push that position to the round progress bar
 * and to the time text as minutes and seconds. It ignores messages while there is no player.
 */
package app.ui.recording;

import android.os.Handler;
import android.os.Message;

import com.sylefen.saas_reconfiguration.modules.base.view.RecordingWidget;

import app.ui.util.TimeUtils;

public class PlaybackProgressHandler extends Handler {
    public final RecordingWidget widget;

    public PlaybackProgressHandler(RecordingWidget widget) {
        this.widget = widget;
    }

    @Override
    public void handleMessage(Message msg) {
        if (RecordingWidget.getPlayer(widget) == null) {
            return;
        }
        // The position is stored even when playback is paused, and only the display update below
        // is skipped.
        RecordingWidget.setPlayPosition(widget, RecordingWidget.getPlayer(widget).getCurrentPosition());

        if (RecordingWidget.getPlayer(widget).isPlaying()) {
            // The progress bar takes an int, so the position is cast down.
            RecordingWidget.getProgressBar(widget).setRoundProgress((int) RecordingWidget.getPlayPosition(widget));
            RecordingWidget.getTimeView(widget).setText(TimeUtils.formatMinuteSecond(RecordingWidget.getPlayPosition(widget)));
        }
    }

}
