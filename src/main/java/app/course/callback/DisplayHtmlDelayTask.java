/*
 * An RxJava consumer that advances DisplayHtmlActivity by one step through nextTick for each value
 * it receives.
 */
package app.course.callback;

import com.sylefen.saas_reconfiguration.modules.course.activity.DisplayHtmlActivity;

import io.reactivex.functions.Consumer;

public class DisplayHtmlDelayTask implements Consumer<Long> {

	public final DisplayHtmlActivity activity;

	public DisplayHtmlDelayTask(DisplayHtmlActivity activity) {
		this.activity = activity;
	}

	@Override
	public void accept(Long t) throws Exception {
		// The emitted Long is ignored. Only the number of emissions matters.
		DisplayHtmlActivity.nextTick(activity);
	}

}
