/*
 * Maps a tapped list row to an index in the activity's user list and toggles that member's
 * selection.
 */
package app.supervise.study.listener;

import android.view.View;
import android.widget.AdapterView;

import com.sylefen.saas_reconfiguration.modules.supervise.activity.SuperviseStudyMemberActivity;

/**
 * Handles a tap on a member row.
 */
public class MemberItemClickListener implements AdapterView.OnItemClickListener {

    public final SuperviseStudyMemberActivity activity;

    public MemberItemClickListener(SuperviseStudyMemberActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions count header views, so they are subtracted; with one header, position 3 maps
        // to index 2, and a tap on a header gives a negative index clamped to 0.
        int itemIndex = position - SuperviseStudyMemberActivity.getRefreshListView(activity).getHeaderViewsCount();
        if (itemIndex < 0) {
            itemIndex = 0;
        }
        // Indexes past the list end and null entries are ignored.
        if (itemIndex < SuperviseStudyMemberActivity.getUsers(activity).size() && SuperviseStudyMemberActivity.getUsers(activity).get(itemIndex) != null) {
            SuperviseStudyMemberActivity.toggleSelection(activity, itemIndex);
        }
    }
}
