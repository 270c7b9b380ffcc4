/*
 * Records the vote type tapped in the list and redraws the list. The stored type is one-based:
 * tapping the first row, at position 0, stores 1, and VoteChooseTypeCallback later returns that
 * value in the "check" extra.
 */
package app.circle.callback;

import android.view.View;
import android.widget.AdapterView;

import com.sylefen.saas_reconfiguration.modules.circle.activity.PostVoteChooseTypeActivity;

public class VoteTypeItemClickListener implements AdapterView.OnItemClickListener {

    public final PostVoteChooseTypeActivity activity;

    @Override
    public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
        PostVoteChooseTypeActivity.setSelectedType(this.activity, position + 1);
        PostVoteChooseTypeActivity.getAdapter(this.activity).notifyDataSetChanged();
    }

    public VoteTypeItemClickListener(final PostVoteChooseTypeActivity activity) {
        this.activity = activity;
    }
}
