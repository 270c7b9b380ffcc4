/*
 * When the new-notice banner is tapped, hides it with the factory's animation and brings the task
 * list to the stored last visible position.
 */
package app.notice.listener;

import android.view.View;

import app.util.AnimationFactory;
import com.sylefen.saas_reconfiguration.modules.notice.activity.TaskNoticeActivity;

public class TaskNoticeTopClickListener implements View.OnClickListener {
    public final TaskNoticeActivity taskNoticeActivity;

    public TaskNoticeTopClickListener(TaskNoticeActivity taskNoticeActivity) {
        this.taskNoticeActivity = taskNoticeActivity;
    }

    @Override
    public void onClick(View view) {
        TaskNoticeActivity.getNewNoticeLayout(taskNoticeActivity)
                .startAnimation(AnimationFactory.createAnimation(300));
        TaskNoticeActivity.getNewNoticeLayout(taskNoticeActivity).setVisibility(View.GONE);
        // Above 10, the two-step TaskNoticeScrollRunnable is posted to the RecyclerView so it runs
        // after the current UI pass. The position is then at least 11, so the runnable's jump
        // target, the position minus 5, is never below 6. At 10 or less, a plain smooth scroll is
        // used.
        if(TaskNoticeActivity.getLastVisiblePosition(taskNoticeActivity) > 10)
        {
            TaskNoticeActivity.getRecyclerView(taskNoticeActivity)
                    .post(new TaskNoticeScrollRunnable(this));
        }
        else
            TaskNoticeActivity.getRecyclerView(taskNoticeActivity)
                    .smoothScrollToPosition(TaskNoticeActivity.getLastVisiblePosition(taskNoticeActivity));
    }
}
