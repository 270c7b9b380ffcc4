/*
 * Receives the result of a thumbnail load for one video tile. On success it stores the bitmap on
 * the Video and shows it; on error it shows a failure image.
 */
package app.workstation.element;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.function.video.bean.Video;

import app.video.thumbnail.ThumbnailLoader;

public class ThumbnailLoadCallback implements ThumbnailLoader.ThumbnailListener {
    public final VideoElementViewHolder holder;
    public final Video video;
    public final ImageView thumbnailView;

    public ThumbnailLoadCallback(VideoElementViewHolder holder, Video video, ImageView thumbnailView) {
        this.holder = holder;
        this.video = video;
        this.thumbnailView = thumbnailView;
    }

    @Override
    public void onThumbnailLoaded(Bitmap bitmap, String path) {
        // The error path stores nothing, so there the Video keeps whatever bitmap it had.
        video.setBitmap(bitmap);
        thumbnailView.setImageBitmap(bitmap);
    }

    @Override
    public void onError() {
        thumbnailView.setImageResource(R.drawable.pic_load_failed);
    }
}
