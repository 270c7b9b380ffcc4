/*
 * RxJava consumer for a timer on the image screen. Each tick increments the activity's view
 * counter, and the tick value itself is ignored.
 */
package app.course.callback;

import com.sylefen.saas_reconfiguration.modules.course.activity.ShowImgActivity;

import io.reactivex.functions.Consumer;

public class ShowImgTimerConsumer implements Consumer<Long> {

    public final ShowImgActivity activity;

    public ShowImgTimerConsumer(ShowImgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Long aLong) throws Exception {
        ShowImgActivity.getAndIncrementViewCount(activity);
    }

}
