/*
 * Builds tag dialog data from one member's info and shows the dialog when the bound view is
 * clicked. The adapter is kept only for its context, which loads a string resource and creates the
 * dialog.
 */
package app.supervise.study.listener;

import android.view.View;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.modules.supervise.activity.SuperviseStudyMemberActivity;
import com.sylefen.saas_reconfiguration.modules.workstation.bean.UserInfoVo;
import app.workstation.submit.TagDialog;

/**
 * Opens the member info dialog on click.
 */
public class MemberInfoClickListener implements View.OnClickListener {

    public final UserInfoVo userInfo;
    public final SuperviseStudyMemberActivity.MemberSelectAdapter adapter;

    public MemberInfoClickListener(SuperviseStudyMemberActivity.MemberSelectAdapter adapter, UserInfoVo userInfo) {
        this.adapter = adapter;
        this.userInfo = userInfo;
    }

    @Override
    public void onClick(View v) {
        TagDialog.TagDialogData data = new TagDialog.TagDialogData();
        data.setAvatarUrl(userInfo.getAvatar());
        data.setName(userInfo.getRealName());
        data.setSex(userInfo.getSex());
        // The position text starts from the department name; when the user type is 2, a string
        // resource is appended after it.
        StringBuilder sb = new StringBuilder(userInfo.getDeptName());
        if (userInfo.getUserType() == 2) {
            sb.append(adapter.context.getString(R.string.worker_adapter_001));
        }
        data.setPosition(sb.toString());
        data.setTags(userInfo.getUserTagList());
        new TagDialog(adapter.context, data).show();
    }
}
