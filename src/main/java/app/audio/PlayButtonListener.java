/*
 * Toggles audio playback for one question item from its play button. It swaps the icon between
 * play and loading, and it prepares the player from the item's audio URL when a fresh source is
 * needed.
 */
package app.audio;

import android.view.View;

import com.sylefen.manager_dhcx.R;

/**
 * @Description:音频播放按钮
 **/
public class PlayButtonListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        // The listener is notified first so other items can stop their audio, even when this item
        // has no player.
        if (item.getListener() != null) {
            item.getListener().onItemBound(item);
        }
        if (item.getAudioPlayer() == null) {
            return;
        }
        if (item.getAudioPlayer().isPlaying()) {
            // Cleared on pause so the next tap resumes with start instead of reloading.
            item.getAudioPlayer().needsPrepare = false;
            item.getPlayButton().setImageResource(R.drawable.v4_pic_course_frequency_icon_play);
            item.getAudioPlayer().pause();
        } else {
            item.getPlayButton().setImageResource(R.drawable.v4_pic_course_frequency_icon_loading);
            if (item.getAudioPlayer().needsPrepare) {
                // Cleared before prepare, so a second tap while still loading calls start rather
                // than preparing again.
                item.getAudioPlayer().needsPrepare = false;
                item.getAudioPlayer().reset();
                item.getAudioPlayer().prepare(item.getAudioUrl());
            } else {
                item.getAudioPlayer().start();
            }
        }
    }

    public final ExamPageItemHelper item;

    public PlayButtonListener(ExamPageItemHelper item) {
        this.item = item;
    }
}
