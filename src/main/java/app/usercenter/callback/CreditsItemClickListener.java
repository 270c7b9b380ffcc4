/*
 * Forwards a tapped row's position in the credits list to handleCreditsItemClick on the credits
 * screen; the row view and id are not used.
 */
package app.usercenter.callback;

import android.view.View;
import android.widget.AdapterView;

import com.sylefen.saas_reconfiguration.modules.usercenter.activity.MyCreditsActivity;

public class CreditsItemClickListener implements AdapterView.OnItemClickListener {
	public final MyCreditsActivity activity;

	public CreditsItemClickListener(MyCreditsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		MyCreditsActivity.handleCreditsItemClick(activity, position);
	}
}
