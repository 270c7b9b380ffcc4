/*
 * Opens a course-linked activity when its row is tapped. ObjectActivityAdapter binds one listener
 * per row, and a tap hands the row's activity id plus the adapter's enter object type and id to
 * ActivityNavigator.
 */
package app.study.list;

import android.view.View;

import com.sylefen.saas_reconfiguration.modules.activitys.bean.ActivityInfoOfObjectVo;

import app.activity.launch.ActivityNavigator;

public class ActivityClickListener implements View.OnClickListener {
    public final ObjectActivityAdapter adapter;
    public final ActivityInfoOfObjectVo activityInfo;

    public ActivityClickListener(ObjectActivityAdapter adapter, ActivityInfoOfObjectVo activityInfo) {
        this.adapter = adapter;
        this.activityInfo = activityInfo;
    }

    @Override
    public void onClick(View v) {
        // The enter type and id are read from the adapter at tap time, not at bind time, so a
        // later setData on the adapter changes what is sent.
        ActivityNavigator.fetchAndOpen(
                ObjectActivityAdapter.getContext(adapter),
                activityInfo.getActivityId(),
                ObjectActivityAdapter.getRelateActivity(adapter).getEnterObjType(),
                ObjectActivityAdapter.getRelateActivity(adapter).getEnterObjId()
        );
    }
}
