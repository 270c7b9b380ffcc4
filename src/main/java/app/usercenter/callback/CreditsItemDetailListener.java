/*
 * Forwards a tapped row's position in the credits detail list to handleDetailItemClick on the
 * credits screen; the row view and id are not used.
 */
package app.usercenter.callback;

import android.view.View;
import android.widget.AdapterView;

import com.sylefen.saas_reconfiguration.modules.usercenter.activity.MyCreditsActivity;

public class CreditsItemDetailListener implements AdapterView.OnItemClickListener {
	public final MyCreditsActivity activity;

	public CreditsItemDetailListener(MyCreditsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		MyCreditsActivity.handleDetailItemClick(activity, position);
	}
}
