/*
 * Keeps the seek bar, the start-time label and the player in step while the user drags the bar.
 * Dragging pauses the auto-hide timer and closes the speed panels, and releasing the bar seeks and
 * reschedules hiding. When the player forbids changing progress, the bar is snapped back and no
 * seek is made.
 */
package app.video.player;

import android.view.View;
import android.widget.SeekBar;

import com.sylefen.saas_reconfiguration.function.player.TXVideoPlayer;

import java.util.Locale;

public class SeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final TXVideoPlayer player;

    public SeekBarListener(TXVideoPlayer player) {
        this.player = player;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Progress set from code while no drag is active leaves the label alone.
        if (!TXVideoPlayer.isDragging(player)) return;
        if (!TXVideoPlayer.canSwitchProgressOf(player)) {
            player.seekBar.setProgress(TXVideoPlayer.getCurrentProgress(player));
            return;
        }
        // Progress is read as seconds, so 125 gives "02:05"; minutes are not wrapped into hours,
        // so 3725 gives "62:05".
        int minutes = progress / 60;
        int seconds = progress % 60;
        String timeText = String.format(Locale.CHINA, "%02d:%02d", minutes, seconds);
        player.playTimeStart.setText(timeText);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        TXVideoPlayer.setDragging(player, true);
        TXVideoPlayer.cancelHideTimerOf(player);
        player.speedWidthLayout.setVisibility(View.GONE);
        player.speedHeightLayout.setVisibility(View.GONE);
        if (!TXVideoPlayer.canSwitchProgressOf(player)) {
            TXVideoPlayer.notifyBackClickOf(player);
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        TXVideoPlayer.setDragging(player, false);
        if (TXVideoPlayer.canSwitchProgressOf(player)) {
            TXVideoPlayer.seekPlayer(player, seekBar.getProgress());
        }
        TXVideoPlayer.scheduleHideOf(player);
        if (TXVideoPlayer.isEndedOf(player)) {
            TXVideoPlayer.togglePlayOf(player);
        }
    }
}
