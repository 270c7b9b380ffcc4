/*
 * Handles a tap on one activity row. If the adapter holds a red point for that activity, the point
 * is removed from the adapter's shared list, the list redraws and the point is passed to
 * RedPointManager.addNotice. The activity is then opened through ActivityNavigator with the source
 * tag ACTLIST.
 */
package activity.adapter;

import android.view.View;

import app.activity.launch.ActivityNavigator;
import app.navigation.RedPointManager;
import com.sylefen.saas_reconfiguration.modules.activitys.bean.ActivityInfoVo;
import com.sylefen.saas_reconfiguration.modules.notice.push.bean.RedPointVo;

public class ActivityClickListener implements View.OnClickListener {
	public final ActivityListAdapter adapter;
	public final ActivityInfoVo activityInfo;

	public ActivityClickListener(ActivityListAdapter adapter, ActivityInfoVo activityInfo) {
		this.adapter = adapter;
		this.activityInfo = activityInfo;
	}

	@Override
	public void onClick(View v) {
		// The String id is parsed as a long, so a non-numeric id throws NumberFormatException
		// before the row is opened.
		RedPointVo redPoint = ActivityListAdapter.findRedPointOf(adapter, Long.parseLong(activityInfo.getActivityId()));
		if (redPoint != null) {
			ActivityListAdapter.getRedPointList(adapter).remove(redPoint);
			adapter.notifyDataSetChanged();
			RedPointManager.addNotice(redPoint);
		}
		ActivityNavigator.fetchAndOpen(ActivityListAdapter.getActivityContext(adapter), activityInfo.getActivityId(), "ACTLIST", "");
	}
}
