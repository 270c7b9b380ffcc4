/*
 * Two callback roles for the robot practice screen. The activity advances to a node with its
 * content type and recorded audio, shows the result or plays a video, and each fragment receives
 * the node entity it should display.
 */
package com.pingan.course.module.practicepartner.contract;

import com.pingan.course.module.practicepartner.api.RobotNextApi;
import com.pingan.course.module.practicepartner.record.AudioData;

public interface RobotActivityFragmentContract {

    public interface IActivity {

        void onNext(String nodeId,String contentType,AudioData data);

        void goResult();

        void playVideo(String videoUrl);


    }

    public interface IFragment {
        void setNodeData(RobotNextApi.Entity entity);
    }
}
