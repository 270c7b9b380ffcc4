/*
 * Applies a loaded thumbnail to one video row, caching the bitmap on the Video and showing it in
 * the image view. Load errors leave the row unchanged.
 */
package app.video.ui;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.function.video.activity.VideoSelectActivity;
import com.sylefen.saas_reconfiguration.function.video.bean.Video;

import app.ui.util.CommonUtils;
import app.video.thumbnail.ThumbnailLoader;

public class VideoThumbnailListener implements ThumbnailLoader.ThumbnailListener {

	public final VideoSelectActivity.VideoAdapter holder;

	public final ImageView thumbnail;

	public final Video video;

	public VideoThumbnailListener(VideoSelectActivity.VideoAdapter holder, ImageView thumbnail, Video video) {
		this.holder = holder;
		this.thumbnail = thumbnail;
		this.video = video;
	}

	@Override
	public void onThumbnailLoaded(Bitmap bitmap, String url) {
		// Only apply the bitmap if the view still shows the same item
		if (CommonUtils.equalsNullSafe(thumbnail.getTag(R.id.public_tag_002), url)) {
			// The expected URL is read from tag key public_tag_002, which differs from the key
			// used by group rows.
			video.setBitmap(bitmap);
			thumbnail.setImageBitmap(bitmap);
		}
	}

	@Override
	public void onError() {
	}
}
