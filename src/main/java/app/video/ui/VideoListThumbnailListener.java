/*
 * Applies a loaded thumbnail to a group row by caching the bitmap on a video in the group's list
 * and showing it in the row's image view. Load errors leave the row unchanged.
 */
package app.video.ui;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.function.video.activity.VideoSelectActivity;
import com.sylefen.saas_reconfiguration.function.video.bean.Video;

import app.ui.util.CommonUtils;
import app.video.thumbnail.ThumbnailLoader;

import java.util.List;

public class VideoListThumbnailListener implements ThumbnailLoader.ThumbnailListener {

	public final VideoSelectActivity.GroupAdapter holder;

	public final ImageView thumbnail;

	public final List videos;

	public VideoListThumbnailListener(VideoSelectActivity.GroupAdapter holder, ImageView thumbnail, List videos) {
		this.holder = holder;
		this.thumbnail = thumbnail;
		this.videos = videos;
	}

	@Override
	public void onThumbnailLoaded(Bitmap bitmap, String url) {
		// Only apply the bitmap if the view still shows the same item
		if (CommonUtils.equalsNullSafe(thumbnail.getTag(R.id.public_tag_004), url)) {
			// Only element 0 of the list receives the bitmap. The tag checked above uses key
			// public_tag_004, which differs from the key used by single-video rows.
			Video vo = (Video)videos.get(0);
			vo.setBitmap(bitmap);
			thumbnail.setImageBitmap(bitmap);
		}
	}

	@Override
	public void onError() {
	}
}
