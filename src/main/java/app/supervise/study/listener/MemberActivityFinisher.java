/*
 * Handles the header bar of the member selection screen: the left button closes it, a title tap
 * scrolls the list to its bottom, and the right button checks the selection before closing,
 * confirming or submitting. Only the first selected id is compared with the activity's chosen user
 * id.
 */
package app.supervise.study.listener;

import app.ui.util.CommonUtils;
import app.ui.widget.HeaderBar;
import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.modules.supervise.activity.SuperviseStudyMemberActivity;

/**
 * Finishes the activity and submits selections.
 */
public class MemberActivityFinisher extends HeaderBar.HeaderClickListener {

    public final SuperviseStudyMemberActivity activity;

    public MemberActivityFinisher(SuperviseStudyMemberActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLeftClick() {
        activity.finish();
    }

    @Override
    public void onRightClick() {
        super.onRightClick();
        // With nothing selected, a message from a string resource is shown and nothing is
        // submitted.
        if (CommonUtils.isCollectionEmpty(SuperviseStudyMemberActivity.getSelectedIds(activity))) {
            SuperviseStudyMemberActivity.showMessage(activity, activity.getString(R.string.supervise_study_member_activity_003));
        } else {
            long selectedId = (Long) SuperviseStudyMemberActivity.getSelectedIds(activity).get(0);
            // A chosen id above zero that equals the first selection closes the screen without any
            // request.
            if (SuperviseStudyMemberActivity.getChosenUserId(activity) > 0 && selectedId == SuperviseStudyMemberActivity.getChosenUserId(activity)) { // 没有改变
                activity.finish();
            } else {
                // A different member while a chosen id is set goes through the confirm dialog
                // first; with a chosen id of zero or less the selection is submitted straight
                // away.
                if (SuperviseStudyMemberActivity.getChosenUserId(activity) > 0) {
                    SuperviseStudyMemberActivity.showConfirmDialog(activity);
                } else {
                    SuperviseStudyMemberActivity.submitSelection(activity);
                }
            }
        }
    }

    @Override
    public void onTitleClick() {
        super.onTitleClick();
        CommonUtils.scrollListToBottom(SuperviseStudyMemberActivity.getRefreshListView(activity));
    }
}
