/*
 * Bottom-menu callback on the vote screen. Choosing item 0 opens a confirmation dialog whose
 * confirm button submits the vote; every other index is ignored.
 */
package app.circle.callback;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.modules.circle.activity.CircleVoteInfoActivity;

import app.dialog.BottomMenuDialog;
import app.dialog.ConfirmDialog;

/**
 * 底部菜单选项的回调，选第一项时弹出投票确认对话框
 */
public class CircleVoteOptionListener implements BottomMenuDialog.ItemClickCallback {
  public final CircleVoteMenuCallback holder;

  public CircleVoteOptionListener(CircleVoteMenuCallback holder) {
    this.holder = holder;
  }

  @Override
  public void onItemSelected(int index) {
    if (index == 0) {
      // Passing this lets CircleVoteDialogListener reach holder.activity when the user confirms.
      new ConfirmDialog(CircleVoteInfoActivity.getContext(holder.activity),
        holder.activity.getString(R.string.circle_vote_info_activity_003),
        new CircleVoteDialogListener(this)).show();
    }
  }
}
