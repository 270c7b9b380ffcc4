/*
 * Handles taps in a user list by passing the row position to the play activity's item handler; the
 * adapter, view and id arguments go unused.
 */
package app.live.callback;

import android.view.View;
import android.widget.AdapterView;

import com.sylefen.saas_reconfiguration.modules.live.activity.LivePlayActivity;

public class UserItemClickListener implements AdapterView.OnItemClickListener {
    public final LivePlayActivity activity;

    public UserItemClickListener(final LivePlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(final AdapterView<?> adapter, final View view, final int position, final long id) {
        LivePlayActivity.handleItemClick(this.activity, position);
    }
}
