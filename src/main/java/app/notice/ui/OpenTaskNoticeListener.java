package app.notice.ui;

import android.view.View;

import com.sylefen.saas_reconfiguration.modules.notice.activity.TaskNoticeActivity;

/**
 * Opens the task notice list, hiding the reward icon first so it stays hidden on return.
 */
public class OpenTaskNoticeListener implements View.OnClickListener {
    public final NoticeCenterFragment owner;

    public OpenTaskNoticeListener(NoticeCenterFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        NoticeCenterFragment.iconReward(owner).setVisibility(View.GONE);
        TaskNoticeActivity.start(NoticeCenterFragment.iconNotice(owner));
    }
}
