/*
 * Plays one video by its path in VideoViewerActivity when clicked. The holder's tag is read at
 * click time, not at construction, and decides which launch method is used.
 */
package app.workstation.element;

import android.text.TextUtils;
import android.view.View;

import com.sylefen.saas_reconfiguration.function.video.activity.VideoViewerActivity;
import com.sylefen.saas_reconfiguration.function.video.bean.Video;

public class VideoPlayClickListener implements View.OnClickListener {
    public final VideoElementViewHolder holder;
    public final Video video;

    public VideoPlayClickListener(VideoElementViewHolder holder, Video video) {
        this.holder = holder;
        this.video = video;
    }

    @Override
    public void onClick(View v) {
        // A null or empty tag uses the plain launch; otherwise the tag is passed along with the
        // path.
        if (TextUtils.isEmpty(VideoElementViewHolder.getTag(holder))) {
            VideoViewerActivity.launch(holder.context, video.getPath());
        } else {
            VideoViewerActivity.launchWithTag(holder.context, video.getPath(), VideoElementViewHolder.getTag(holder));
        }
    }
}
