/*
 * Runnable that asks the topic screen to stop its audio, and it does nothing else.
 */
package app.circle.callback;

import com.sylefen.saas_reconfiguration.modules.circle.activity.CircleTopicInfoActivity;

public class TopicRefreshRunnable implements Runnable {

    private final CircleTopicInfoActivity activity;

    public TopicRefreshRunnable(CircleTopicInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        CircleTopicInfoActivity.invokeStopAudio(activity);
    }
}
