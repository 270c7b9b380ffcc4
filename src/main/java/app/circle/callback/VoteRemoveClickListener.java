/*
 * Click listener that removes the vote option image at the position captured when the listener was
 * created. The position is not read again at click time.
 */
package app.circle.callback;

import android.view.View;

import com.sylefen.saas_reconfiguration.modules.circle.activity.PostVoteActivity;

public class VoteRemoveClickListener implements View.OnClickListener {

    private final int position;
    private final PostVoteActivity activity;

    public VoteRemoveClickListener(PostVoteActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        PostVoteActivity.removeImageBridge(activity, position);
    }
}
