/*
 * Receives taps on notice rows but takes no action for them.
 */
package app.enterprise.classlist.listener;

import android.view.View;
import android.widget.AdapterView;

import com.sylefen.saas_reconfiguration.modules.enterprise.newclass.activity.NotificationActivity;

public class NotificationItemClickListener implements AdapterView.OnItemClickListener {
	public final NotificationActivity activity;

	public NotificationItemClickListener(NotificationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Header rows shift positions, so the header count is subtracted to get an index into the
		// notices; with one header, position 3 becomes index 2. Positions beyond the notice count
		// return before that.
		int headerCount = NotificationActivity.getListView(activity).getHeaderViewsCount();
		if (position > NotificationActivity.getNotices(activity).size())
			return;
		position = position - headerCount;
		if (position >= 0) {
			// Clicking a notice has no action.
		}
	}
}
