/*
 * Row click handler that passes the DepartmentVo at a fixed position of the given list to the
 * activity's onDepartmentClick.
 */
package app.workstation.listener;

import android.view.View;

import com.sylefen.saas_reconfiguration.modules.workstation.activity.WorkerSelectActivity;
import com.sylefen.saas_reconfiguration.modules.workstation.bean.DepartmentVo;

import java.util.List;

public class WorkerSelectItemClickListener implements View.OnClickListener {
    public final WorkerSelectActivity activity;
    public final List items;
    public final int position;

    public WorkerSelectItemClickListener(WorkerSelectActivity activity, List items, int position) {
        this.activity = activity;
        this.items = items;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // The raw list is cast on each click, so the entry at this position must be a
        // DepartmentVo. The position is fixed when the listener is created.
        DepartmentVo dept = (DepartmentVo) items.get(position);
        activity.onDepartmentClick(dept);
    }
}
