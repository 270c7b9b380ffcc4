/*
 * Pauses or resumes the adapter's shared player for one row. Each pause is paired with a wake lock
 * release and each resume with an acquire. Clicks on any row other than the recorded playing index
 * do nothing.
 */
package app.circle.adapter;

import android.view.View;

public class AudioToggleClick implements View.OnClickListener {

    public final DiscussAdapter adapter;
    public final int position;

    public AudioToggleClick(DiscussAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // only the item that is currently loaded in the player can be toggled
        if (DiscussAdapter.playingIndexOf(adapter) == position) {
            if (DiscussAdapter.playerOf(adapter).isPlaying()) {
                DiscussAdapter.wakeLockOf(adapter).release();
                DiscussAdapter.playerOf(adapter).pause();
            } else {
                DiscussAdapter.wakeLockOf(adapter).acquire();
                DiscussAdapter.playerOf(adapter).play();
            }
        }
    }
}
