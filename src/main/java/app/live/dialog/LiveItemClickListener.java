/*
 * Handles a tap on an enabled row of the live list. It cancels the owning dialog first, then
 * passes the row's session and position to the dialog's select listener when one is set.
 */
package app.live.dialog;

import android.view.View;

import com.sylefen.saas_reconfiguration.modules.live.bean.LiveDetailVo;

public class LiveItemClickListener implements View.OnClickListener {
    public final LiveListDialog.LiveListAdapter adapter;
    public final LiveDetailVo live;
    public final int position;

    public LiveItemClickListener(LiveListDialog.LiveListAdapter adapter, LiveDetailVo live, int position) {
        this.adapter = adapter;
        this.live = live;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.dialog.cancel();
        if (adapter.dialog.selectListener != null) {
            adapter.dialog.selectListener.onLiveSelected(live, position);
        }
    }
}
