/*
 * Builds and shows a tag dialog for one user, using the adapter's context: avatar, name, sex, the
 * full tag list, and a position line. The position line is the department name, plus a suffix
 * string when the user type is 2. This matches the label rule used in the worker list rows, where
 * this listener is attached to the "more" tag slot.
 */
package app.workstation.search;

import android.view.View;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.modules.workstation.bean.UserInfoVo;

import app.workstation.submit.TagDialog;

public class UserTagDialogClickListener implements View.OnClickListener {
    public final WorkerSelectAdapter adapter;
    public final UserInfoVo user;

    public UserTagDialogClickListener(WorkerSelectAdapter adapter, UserInfoVo user) {
        this.adapter = adapter;
        this.user = user;
    }

    @Override
    public void onClick(View v) {
        TagDialog.TagDialogData data = new TagDialog.TagDialogData();
        data.setAvatarUrl(user.getAvatar());
        data.setName(user.getRealName());
        data.setSex(user.getSex());
        StringBuilder position = new StringBuilder(user.getDeptName());

        if (user.getUserType() == 2)
            position.append(WorkerSelectAdapter.getContext(adapter).getString(R.string.worker_adapter_001));
        data.setPosition(position.toString());
        data.setTags(user.getUserTagList());

        new TagDialog(WorkerSelectAdapter.getContext(adapter), data).show();
    }
}
