/*
 * Handles taps on a department row's inner control. It reports the held department through the
 * adapter listener's onDepartmentClick and does nothing when no listener is set.
 */
package app.workstation.search;

import android.view.View;

import com.sylefen.saas_reconfiguration.modules.workstation.bean.DepartmentVo;

public class DepartmentCheckClickListener implements View.OnClickListener {
    public final WorkerSelectAdapter adapter;
    public final DepartmentVo department;

    public DepartmentCheckClickListener(WorkerSelectAdapter adapter, DepartmentVo department) {
        this.adapter = adapter;
        this.department = department;
    }

    @Override
    public void onClick(View v) {
        if (WorkerSelectAdapter.getListener(adapter) != null) {
            WorkerSelectAdapter.getListener(adapter).onDepartmentClick(department);
        }
    }
}
