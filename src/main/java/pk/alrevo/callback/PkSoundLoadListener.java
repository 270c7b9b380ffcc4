/*
 * SoundPool listener that loads sounds one after another. Each completed load increments the
 * activity's load index, and while the index is still inside the sound id array it loads the next
 * resource and stores the new sample id at that index.
 */
package pk.alrevo.callback;

import android.media.SoundPool;

import com.sylefen.saas_reconfiguration.modules.pk.activity.PKHomeActivity;

public class PkSoundLoadListener implements SoundPool.OnLoadCompleteListener {
    public final PKHomeActivity activity;

    public PkSoundLoadListener(PKHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
        PKHomeActivity.incrementLoadIndex(this.activity);

        // Sounds are loaded one after another: each finished load starts the next one
        if (PKHomeActivity.getLoadIndex(this.activity) < PKHomeActivity.getSoundIds(this.activity).length) {
            // Example with three resources: the first completion moves the index to 1 and loads
            // resource 1. After the third completion the index is 3 and no further load starts.
            PKHomeActivity.getSoundIds(this.activity)[PKHomeActivity.getLoadIndex(this
                    .activity)] = PKHomeActivity.getSoundPool(this.activity).load(this.activity.getApplicationContext(),
                    PKHomeActivity.getSoundResIds(this.activity)[PKHomeActivity.getLoadIndex(this.activity)], 1);
        }
    }
}
