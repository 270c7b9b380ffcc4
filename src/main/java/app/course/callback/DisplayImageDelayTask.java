/*
 * An RxJava consumer that bumps the page-view counter of DisplayImageActivity once per emitted
 * value.
 */
package app.course.callback;

import com.sylefen.saas_reconfiguration.modules.course.activity.DisplayImageActivity;

import io.reactivex.functions.Consumer;

public class DisplayImageDelayTask implements Consumer<Long> {

	public final DisplayImageActivity activity;

	public DisplayImageDelayTask(DisplayImageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void accept(Long t) throws Exception {
		// The emitted Long and the counter's returned value are both discarded.
		DisplayImageActivity.getAndIncrementPageViews(this.activity);
	}

}
