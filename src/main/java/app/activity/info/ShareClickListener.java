/*
 * Click handler that opens the share dialog with the activity's url, name, description and image.
 * These are read from the activity info at click time, so later changes to that info are what gets
 * shared.
 */
package app.activity.info;

import android.view.View;

import app.share.ShareUtils;

import com.sylefen.saas_reconfiguration.modules.activitys.activity.ActivityInfoActivity;

public class ShareClickListener implements View.OnClickListener
{
	public final ActivityInfoActivity activity;
	@Override
	public void onClick(View v)
	{
		ShareUtils.showShareDialog(ActivityInfoActivity.activity(activity), ActivityInfoActivity.activityInfo(activity).getActivityUrl(), ActivityInfoActivity.activityInfo(activity).getActivityName(), ActivityInfoActivity.activityInfo(activity).getActivitydesc(), ActivityInfoActivity.activityInfo(activity).getActivityImg());
	}
	public ShareClickListener(ActivityInfoActivity activity)
	{
		this.activity = activity;
	}
}
