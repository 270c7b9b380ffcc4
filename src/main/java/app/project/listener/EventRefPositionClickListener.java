/*
 * Forwards a click on a class event row to the adapter's handleClick with the event and its row
 * position. Both are fixed when the listener is created, so it must be rebuilt whenever a view is
 * bound to another row.
 */
package app.project.listener;

import android.view.View;

import com.sylefen.saas_reconfiguration.modules.project.activity.ProjectClassActivity;
import com.sylefen.saas_reconfiguration.modules.project.bean.ClassEventRefVo;

public class EventRefPositionClickListener implements View.OnClickListener {
	public final ProjectClassActivity.ClassEventAdapter callback;
	public final ClassEventRefVo eventRef;
	public final int position;
	public EventRefPositionClickListener(ProjectClassActivity.ClassEventAdapter callback, ClassEventRefVo eventRef, int position) {
		this.callback = callback;
		this.eventRef = eventRef;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		callback.handleClick(eventRef, position);
	}
	
}
