/*
 * Handles a click in the department filter popup of the rank screen. Picking a different
 * department stores its position as the selection, redraws the filter list and shows loading. It
 * then hands that department's id to every rank fragment as its keyword. The popup is dismissed in
 * every case.
 */
package app.usercenter.callback;

import android.view.View;
import android.widget.AdapterView;

import com.sylefen.saas_reconfiguration.modules.usercenter.activity.RankActivity;
import com.sylefen.saas_reconfiguration.modules.usercenter.bean.DeptHierarchyVo;

import app.collection.ui.RankFragment;

import java.util.List;

public class RankDeptItemClickListener implements AdapterView.OnItemClickListener {

    public final RankActivity activity;

    public RankDeptItemClickListener(RankActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Clicking the row that is already selected skips the reload and only closes the popup.
        if (RankActivity.getSelectedIndex(activity) != position) {
            RankActivity.setSelectedIndex(activity, position);
            RankActivity.getFilterAdapter(activity).notifyDataSetChanged();
            activity.showLoading();
            // 选中了具体的单位/部门
            final String keyword = ((DeptHierarchyVo) RankActivity.getDepartments(activity)
                    .get(RankActivity.getSelectedIndex(activity))).getDeptId();
            // Every tab fragment gets the same id, so all the ranking tabs filter by the chosen
            // department.
            for (RankFragment fragment : (List<RankFragment>) RankActivity.getTabList(activity)) {
                fragment.setKeyword(keyword);
            }
        }
        RankActivity.getDepartmentPopup(activity).dismiss();
    }
}
