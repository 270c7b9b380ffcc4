/*
 * Handles the class-detail header. Back closes the screen, and the right button logs an analytics
 * event and then opens the statistics screen for the current class id.
 */
package app.enterprise.classlist.listener;

import app.analytics.AnalyticsReporter;
import app.ui.widget.HeaderBar;

import com.sylefen.saas_reconfiguration.modules.enterprise.newclass.activity.ClassDetailActivity;
import com.sylefen.saas_reconfiguration.modules.enterprise.newclass.activity.ClassStatisticsActivity;

public class ClassDetailTitleBarListener extends HeaderBar.HeaderClickListener {
	public final ClassDetailActivity activity;

	public ClassDetailTitleBarListener(ClassDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLeftClick() {
		activity.finish();
	}

	@Override
	public void onRightClick() {
		super.onRightClick();
		// The event is reported before navigating, using the activity's context.
		AnalyticsReporter.reportEvent(ClassDetailActivity.getContext(activity), "班级_统计");
		ClassStatisticsActivity.launch(ClassDetailActivity.getContext(activity), ClassDetailActivity.getClassId(activity));
	}
}
