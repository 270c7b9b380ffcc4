/*
 * Completion callback for the thumbnail stream. When extraction ends without a frame, it calls
 * onError on the loader's current listener, if one is set.
 */
package app.video.thumbnail;

import io.reactivex.functions.Action;

public class FrameCompleteAction implements Action {

	public final ThumbnailLoader loader;

	public FrameCompleteAction(ThumbnailLoader loader) {
		this.loader = loader;
	}

	@Override
	public void run() throws Exception {
		if (loader.getListener() != null) {
			loader.getListener().onError();
		}
	}
}
