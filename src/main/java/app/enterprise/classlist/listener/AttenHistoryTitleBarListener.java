/*
 * Handles the back button of the attendance-history header according to the activity's from-type.
 * Type 2 just closes the screen, and type 1 opens the class detail for the same class id before
 * closing. Any other value does nothing.
 */
package app.enterprise.classlist.listener;

import android.content.Intent;

import app.ui.widget.HeaderBar;

import com.sylefen.saas_reconfiguration.modules.enterprise.newclass.activity.AttenHistoryActivity;
import com.sylefen.saas_reconfiguration.modules.enterprise.newclass.activity.ClassDetailActivity;

public class AttenHistoryTitleBarListener extends HeaderBar.HeaderClickListener {
	public final AttenHistoryActivity activity;

	public AttenHistoryTitleBarListener(AttenHistoryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLeftClick() {
		if (AttenHistoryActivity.getFromType(activity) == 2)
			activity.finish();
		else if (AttenHistoryActivity.getFromType(activity) == 1) {
			Intent intent = new Intent(AttenHistoryActivity.getContext(activity), ClassDetailActivity.class);
			// ClassDetailActivity receives the id under the "classid" extra key.
			intent.putExtra("classid", AttenHistoryActivity.getClassId(activity));
			activity.startActivity(intent);
			activity.finish();
		}
	}
}
