/*
 * Reacts to the bottom menu on the vote info screen. Choosing the first item opens a confirm
 * dialog whose confirm callback wraps this listener; any other item does nothing.
 */
package app.project.listener;

import app.dialog.BottomMenuDialog;
import app.dialog.ConfirmDialog;
import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.modules.project.activity.ClassVoteInfoActivity;

public class VoteDeleteChoiceListener implements BottomMenuDialog.ItemClickCallback {
	public final ClassVoteInfoActivity activity;

	public VoteDeleteChoiceListener(ClassVoteInfoActivity act) {
		this.activity = act;
	}

	@Override
	public void onItemSelected(int position) {
		switch (position) {
		case 0:
			new ConfirmDialog(ClassVoteInfoActivity.getContext(activity),
					activity.getString(R.string.class_question_info_activity_021),
					new VoteInfoConfirmListener(this)).show();
			break;
		default:
			break;
		}
	}

}
