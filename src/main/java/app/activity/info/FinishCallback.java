/*
 * Header bar listener that finishes the info activity on a left-button click, the same behavior as
 * CloseCallback.
 */
package app.activity.info;

import app.ui.widget.HeaderBar;

import com.sylefen.saas_reconfiguration.modules.activitys.activity.ActivityInfoActivity;

public class FinishCallback extends HeaderBar.HeaderClickListener
{
	public final ActivityInfoActivity activity;
	@Override
	public void onLeftClick()
	{
		activity.finish();
	}
	public FinishCallback(ActivityInfoActivity activity)
	{
		this.activity = activity;
	}
}
