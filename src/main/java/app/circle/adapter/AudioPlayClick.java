/*
 * Starts audio playback for one discussion item. The adapter holds a single player, wake lock and
 * playing index that all rows share. The click first checks the item's audio state. It then stops
 * any existing player and builds a new one bound to this row's seek bar, time labels and icon.
 * Finally it wires the seek and completion listeners, loads the URL, takes the wake lock and
 * records this row as playing before refreshing the list.
 */
package app.circle.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.modules.circle.bean.DiscussSubject2MiniVo;

import app.audio.AudioPlayer2;
import app.util.MessageUtils;

public class AudioPlayClick implements View.OnClickListener {

    public final DiscussAdapter adapter;
    public final DiscussSubject2MiniVo subject;
    public final SeekBar seekBar;
    public final TextView currentTimeView;
    public final TextView durationView;
    public final ImageView playIcon;
    public final int position;

    public AudioPlayClick(DiscussAdapter adapter, DiscussSubject2MiniVo subject, SeekBar seekBar, TextView currentTimeView, TextView durationView, ImageView playIcon, int position) {
        this.adapter = adapter;
        this.subject = subject;
        this.seekBar = seekBar;
        this.currentTimeView = currentTimeView;
        this.durationView = durationView;
        this.playIcon = playIcon;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        int audioState = subject.getAudioState();
        // State 1 and any value other than 2, 3 or 4 go on to playback; 2, 3 and 4 only show a
        // toast and return.
        if (audioState == 1) {

        } else if (audioState == 2) {

            MessageUtils.showToast(DiscussAdapter.contextForAudioPendingToast(adapter).getString(R.string.topic_adapter_002));
            return;
        } else if (audioState == 3 || audioState == 4) {

            MessageUtils.showToast(DiscussAdapter.contextForAudioUnavailableToast(adapter).getString(R.string.topic_adapter_003));
            return;
        }

        // The old player's wake lock is released and the player is paused and reset before it is
        // replaced, so at most one item plays and the lock is not taken twice.
        if (DiscussAdapter.playerOf(adapter) != null) {
            DiscussAdapter.wakeLockOf(adapter).release();
            DiscussAdapter.playerOf(adapter).pause();
            DiscussAdapter.playerOf(adapter).reset();
        }

        DiscussAdapter.setPlayer(adapter, new AudioPlayer2(seekBar, currentTimeView, durationView, playIcon));
        seekBar.setOnSeekBarChangeListener(new AudioSeekBarListener(this));
        DiscussAdapter.playerOf(adapter).setOnCompletionListener(new AudioCompletionListener(this));
        DiscussAdapter.playerOf(adapter).showLoading();
        DiscussAdapter.playerOf(adapter).loadSource(subject.getAudioUrl());
        DiscussAdapter.wakeLockOf(adapter).acquire();
        // Recording the position is what lets AudioToggleClick act only on this row; the refresh
        // lets every row redraw against the new index.
        DiscussAdapter.setPlayingIndex(adapter, position);
        adapter.notifyDataSetChanged();
    }
}
