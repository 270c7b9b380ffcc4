/*
 * Success callback for the thumbnail stream. It passes the extracted bitmap, together with the
 * loader's path, to the loader's listener if one is set.
 */
package app.video.thumbnail;

import android.graphics.Bitmap;

import io.reactivex.functions.Consumer;

public class FrameSuccessConsumer implements Consumer<Bitmap> {

	public final ThumbnailLoader loader;

	public FrameSuccessConsumer(ThumbnailLoader loader) {
		this.loader = loader;
	}

	@Override
	public void accept(Bitmap bitmap) throws Exception {
		if (loader.getListener() != null) {
			loader.getListener().onThumbnailLoaded(bitmap, loader.getPath());
		}
	}
}
