/*
 * RxJava consumer that advances the video screen's progress counter. Each tick adds the player's
 * current speed, so at speed 1.5, ten ticks add 15. The tick value is ignored.
 */
package app.course.callback;

import com.sylefen.saas_reconfiguration.modules.course.activity.ShowVideoActivity;

import io.reactivex.functions.Consumer;

public class ShowVideoProgressConsumer implements Consumer<Long> {

    public final ShowVideoActivity activity;

    public ShowVideoProgressConsumer(ShowVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Long aLong) throws Exception {
        // getVideoPlayer is not null-checked here, unlike in ShowVideoSeekClickListener.
        ShowVideoActivity.setProgress(activity, ShowVideoActivity.getProgress(activity) + ShowVideoActivity.getVideoPlayer(activity).getCurrentSpeed());
    }

}
