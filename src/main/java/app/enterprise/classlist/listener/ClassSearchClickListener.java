/*
 * Opens the class search screen from the class list when its search control is clicked, after
 * first reporting a search analytics event.
 */
package app.enterprise.classlist.listener;

import android.content.Intent;
import android.view.View;

import app.analytics.AnalyticsReporter;

import com.sylefen.saas_reconfiguration.modules.enterprise.newclass.activity.ClassActivity;
import com.sylefen.saas_reconfiguration.modules.enterprise.newclass.activity.ClassSearchActivity;

public class ClassSearchClickListener implements View.OnClickListener {
	public final ClassActivity activity;

	public ClassSearchClickListener(ClassActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		AnalyticsReporter.reportEvent(ClassActivity.getContext(activity), "班级_搜索");
		// The intent is built with the activity's host context, while the analytics call uses
		// getContext.
		activity.startActivity(new Intent(ClassActivity.getHostContext(activity),
				ClassSearchActivity.class));
	}
}
