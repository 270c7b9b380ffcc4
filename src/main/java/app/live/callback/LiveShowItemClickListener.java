/*
 * Forwards a tap on a chat-user list row to LiveShowActivity.callOnChatUserClick with the row
 * position; the view and id are ignored, so the activity resolves the user by position.
 */
package app.live.callback;

import android.view.View;
import android.widget.AdapterView;

import com.sylefen.saas_reconfiguration.modules.live.activity.LiveShowActivity;

public class LiveShowItemClickListener implements AdapterView.OnItemClickListener {

    public final LiveShowActivity activity;

    public LiveShowItemClickListener(LiveShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        LiveShowActivity.callOnChatUserClick(activity, position);
    }

}
