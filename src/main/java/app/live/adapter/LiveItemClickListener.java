/*
 * Handles a tap on one live-list row. If the adapter holds a red-point marker whose objId matches
 * the live, the marker is removed from the adapter's list, the list is redrawn so the dot
 * disappears, and the marker is passed to RedPointManager.addNotice. In every case the live is
 * then entered through LiveEntry.enterByState with the adapter's context.
 */
package app.live.adapter;

import android.view.View;

import com.sylefen.saas_reconfiguration.modules.live.bean.LiveSimpleVo;
import com.sylefen.saas_reconfiguration.modules.notice.push.bean.RedPointVo;

import app.live.floatwindow.LiveEntry;
import app.navigation.RedPointManager;

public class LiveItemClickListener implements View.OnClickListener {

    public final LiveListAdapter adapter;

    public final LiveSimpleVo liveInfo;

    public LiveItemClickListener(LiveListAdapter adapter, LiveSimpleVo liveInfo) {
        this.adapter = adapter;
        this.liveInfo = liveInfo;
    }

    @Override
    public void onClick(View v) {
        RedPointVo point = LiveListAdapter.lookupRedPoint(adapter, liveInfo.getLiveId());
        if (point != null) {
            // Removal comes before the redraw so that hasRedPoint no longer finds this marker when
            // the row is rebound; the list must be modifiable for this call.
            LiveListAdapter.redPointsOf(adapter).remove(point);
            adapter.notifyDataSetChanged();
            RedPointManager.addNotice(point);
        }
        LiveEntry.enterByState(LiveListAdapter.contextOf(adapter), liveInfo);
    }

}
