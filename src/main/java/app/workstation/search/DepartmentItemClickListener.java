/*
 * Handles taps on a whole department row and chooses the callback from the adapter's mode at click
 * time. In select mode it calls onDepartmentCheck, otherwise onDepartmentClick, and it skips both
 * when no listener is set. Because the mode is read on click, switching modes takes effect without
 * rebinding the rows.
 */
package app.workstation.search;

import android.view.View;

import com.sylefen.saas_reconfiguration.modules.workstation.bean.DepartmentVo;

public class DepartmentItemClickListener implements View.OnClickListener {
    public final WorkerSelectAdapter adapter;
    public final DepartmentVo department;

    public DepartmentItemClickListener(WorkerSelectAdapter adapter, DepartmentVo department) {
        this.adapter = adapter;
        this.department = department;
    }

    @Override
    public void onClick(View v) {
        if (WorkerSelectAdapter.isSelectMode(adapter)) {
            if (WorkerSelectAdapter.getListener(adapter) != null) {
                WorkerSelectAdapter.getListener(adapter).onDepartmentCheck(department);
            }
        } else {
            if (WorkerSelectAdapter.getListener(adapter) != null) {
                WorkerSelectAdapter.getListener(adapter).onDepartmentClick(department);
            }
        }
    }
}
