/*
 * Forwards a tap on a row of its attached list in LiveShowActivity to the activity's task click
 * step. It passes only the tapped position.
 */
package app.live.callback;

import android.view.View;
import android.widget.AdapterView;

import com.sylefen.saas_reconfiguration.modules.live.activity.LiveShowActivity;

public class LiveShowSecondItemClickListener implements AdapterView.OnItemClickListener {
    public final LiveShowActivity activity;

    public LiveShowSecondItemClickListener(LiveShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        LiveShowActivity.callOnTaskClick(activity, position);
    }
}
