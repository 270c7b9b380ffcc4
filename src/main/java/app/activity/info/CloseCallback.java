/*
 * Header bar listener that finishes the given info activity when the left header button is
 * clicked; no other header click is overridden.
 */
package app.activity.info;

import app.ui.widget.HeaderBar;

import com.sylefen.saas_reconfiguration.modules.activitys.activity.ActivityInfoActivity;

public class CloseCallback extends HeaderBar.HeaderClickListener
{
	public final ActivityInfoActivity activity;
	@Override
	public void onLeftClick()
	{
		activity.finish();
	}

	public CloseCallback(ActivityInfoActivity activity)
	{
		this.activity = activity;
	}
}
