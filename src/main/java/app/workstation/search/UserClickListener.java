/*
 * Reports a tap on a worker row to the worker-select adapter's listener through onUserClick with
 * the held user; nothing happens while no listener is set.
 */
package app.workstation.search;

import android.view.View;

import com.sylefen.saas_reconfiguration.modules.workstation.bean.UserInfoVo;

public class UserClickListener implements View.OnClickListener {
    public final WorkerSelectAdapter adapter;
    public final UserInfoVo user;

    public UserClickListener(WorkerSelectAdapter adapter, UserInfoVo user) {
        this.adapter = adapter;
        this.user = user;
    }

    @Override
    public void onClick(View v) {
        if (WorkerSelectAdapter.getListener(adapter) != null) {
            WorkerSelectAdapter.getListener(adapter).onUserClick(user);
        }
    }
}
