/*
 * Click listener that opens the preview for the vote option image at the position captured when
 * the listener was created.
 */
package app.circle.callback;

import android.view.View;

import com.sylefen.saas_reconfiguration.modules.circle.activity.PostVoteActivity;

public class VoteOptionClickListener implements View.OnClickListener {

    private final int position;
    private final PostVoteActivity activity;

    public VoteOptionClickListener(PostVoteActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        PostVoteActivity.previewImageBridge(activity, position);
    }
}
