/*
 * List click handler that passes the tapped row's position to the play activity's item handler;
 * the adapter, view and row id arguments are ignored.
 */
package app.live.callback;

import android.view.View;
import android.widget.AdapterView;

import com.sylefen.saas_reconfiguration.modules.live.activity.LivePlayActivity;

public class LiveItemClickListener implements AdapterView.OnItemClickListener {
    public final LivePlayActivity activity;

    public LiveItemClickListener(final LivePlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(final AdapterView<?> adapter, final View view, final int position, final long id) {
        LivePlayActivity.handleItemClick(this.activity, position);
    }
}
