/*
 * Opens the picture viewer over a topic's pictures when one is clicked, starting at the position
 * fixed when the listener was built.
 */
package app.circle.callback;

import android.view.View;

import com.sylefen.saas_reconfiguration.function.picture.activity.PictureViewerActivity;
import com.sylefen.saas_reconfiguration.modules.circle.activity.CircleTopicInfoActivity;

import java.util.List;

public class TopicPictureClickListener implements View.OnClickListener {

    private final CircleTopicInfoActivity activity;
    private final List pictures;
    /**
     * Index into the pictures list, passed to the viewer as the start. It is not checked against
     * the list size here.
     */
    private final int position;

    public TopicPictureClickListener(CircleTopicInfoActivity activity, List pictures, int position) {
        this.activity = activity;
        this.pictures = pictures;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        PictureViewerActivity.start(
                CircleTopicInfoActivity.getHostActivity(activity),
                pictures, position);
    }
}
