/*
 * Forwards a click on a class event row to the adapter's openSurveyList. The event is fixed when
 * the listener is created, so each bound view needs its own instance.
 */
package app.project.listener;

import android.view.View;

import com.sylefen.saas_reconfiguration.modules.project.activity.ProjectClassActivity;
import com.sylefen.saas_reconfiguration.modules.project.bean.ClassEventRefVo;

public class EventRefFourthClickListener implements View.OnClickListener {
	public final ProjectClassActivity.ClassEventAdapter callback;
	public final ClassEventRefVo eventRef;
	public EventRefFourthClickListener(ProjectClassActivity.ClassEventAdapter callback, ClassEventRefVo eventRef) {
		this.callback = callback;
		this.eventRef = eventRef;
	}

	@Override
	public void onClick(View v) {
		callback.openSurveyList(eventRef);
	}

}
