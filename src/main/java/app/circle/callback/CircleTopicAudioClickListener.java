/*
 * Responds to taps on a topic's audio control. The topic's audio state decides whether playback
 * may go ahead: states 2, 3 and 4 only show a message and return. State 1 and any other value fall
 * through to the activity's shared player. That player takes this topic's URL when prepared,
 * pauses when playing, and starts otherwise, adjusting screen-on handling each time.
 */
package app.circle.callback;

import android.view.View;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.modules.circle.activity.CircleTopicInfoActivity;
import com.sylefen.saas_reconfiguration.modules.circle.bean.TopicVo;

/**
 * Click listener for the audio icon/play button in topic info.
 */
public class CircleTopicAudioClickListener implements View.OnClickListener {

    public final CircleTopicInfoActivity activity;
    public final TopicVo topic;

    public CircleTopicAudioClickListener(CircleTopicInfoActivity activity, TopicVo topic) {
        this.activity = activity;
        this.topic = topic;
    }

    @Override
    public void onClick(View v) {
        int audioState = this.topic.getAudioState();
        // State 1 does nothing and falls through to the player code. Unlisted states such as 0
        // also reach it, because only 2, 3 and 4 return.
        if (audioState == 1) {
            // Playable: handled by the player below
        } else if (audioState == 2) {
            CircleTopicInfoActivity.showMessage(activity, activity.getString(R.string.circle_topic_info_activity_020));
            return;
        } else if (audioState == 3 || audioState == 4) {
            CircleTopicInfoActivity.showNotice(activity, activity.getString(R.string.circle_topic_info_activity_021));
            return;
        }

        // A prepared player is reset and pointed at this topic's URL, and the screen is kept on.
        if (CircleTopicInfoActivity.getAudioPlayer(activity).prepared) {
            CircleTopicInfoActivity.getAudioPlayer(activity).reset();
            CircleTopicInfoActivity.getAudioPlayer(activity).setDataSource(topic.getAudioUrl());
            CircleTopicInfoActivity.keepScreenOnForNewSource(activity);
        } else if (CircleTopicInfoActivity.getAudioPlayer(activity).isPlaying()) {
            CircleTopicInfoActivity.allowScreenOffForPause(activity);
            CircleTopicInfoActivity.getAudioPlayer(activity).pause();
        } else {
            CircleTopicInfoActivity.keepScreenOnForResume(activity);
            CircleTopicInfoActivity.getAudioPlayer(activity).start();
        }
    }
}
