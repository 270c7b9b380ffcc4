/*
 * Error callback for the thumbnail subscription. Its accept method takes no action on the
 * throwable.
 */
package app.video.thumbnail;

import io.reactivex.functions.Consumer;

public class FrameErrorConsumer implements Consumer<Throwable> {

	public final ThumbnailLoader loader;

	public FrameErrorConsumer(ThumbnailLoader loader) {
		this.loader = loader;
	}

	@Override
	public void accept(Throwable throwable) throws Exception {
	}
}
