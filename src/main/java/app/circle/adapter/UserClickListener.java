/*
 * Click handler that copies one user's avatar URL, nickname, sex and tag list into TagDialog data
 * and shows a new dialog on each click, using the owning UserSelectAdapter's context.
 */
package app.circle.adapter;

import android.view.View;

import com.sylefen.saas_reconfiguration.modules.circle.bean.UserInfo3rdVo;

import app.workstation.submit.TagDialog;

public class UserClickListener implements View.OnClickListener {

    public final UserSelectAdapter owner;

    public final UserInfo3rdVo     user;

    public UserClickListener(final UserSelectAdapter owner, final UserInfo3rdVo user) {
        this.owner = owner;
        this.user = user;
    }

    @Override
    public void onClick(final View v) {
        final TagDialog.TagDialogData data = new TagDialog.TagDialogData();
        data.setAvatarUrl(this.user.getAvasterURL());
        data.setName(this.user.getNickName());
        data.setSex(this.user.getSex());
        data.setTags(this.user.getUserTagList());
        new TagDialog(UserSelectAdapter.contextOf(this.owner), data).show();
    }
}
