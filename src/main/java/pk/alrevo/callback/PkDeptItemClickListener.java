/*
 * Handles a tap on a row of the department filter: it closes the filter popup, resets paging to
 * page 1, stores the tapped department's id and shows its name in the selector, then reloads the
 * ranking.
 */
package pk.alrevo.callback;

import android.view.View;
import android.widget.AdapterView;

import com.sylefen.saas_reconfiguration.modules.pk.activity.PKRankActivity;

public class PkDeptItemClickListener implements AdapterView.OnItemClickListener {
    public final PKRankActivity activity;

    public PkDeptItemClickListener(PKRankActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        PKRankActivity.getFilterPopup(this.activity).dismiss();
        // The page reset comes before reloadRank, so the reload for the new department starts at
        // page 1 and not at a later page.
        PKRankActivity.setPage(this.activity, 1);
        PKRankActivity.setDeptId(this.activity, PKRankActivity.getDepts(this.activity).get(position).getId());
        PKRankActivity.getSelectView(this.activity).setText(PKRankActivity.getDepts(this.activity).get(position).getName());
        PKRankActivity.reloadRank(this.activity);
    }
}
