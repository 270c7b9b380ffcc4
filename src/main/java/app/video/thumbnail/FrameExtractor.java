package app.video.thumbnail;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/**
 * Emits a frame of the video at the loader's path; completes without a value
 * when no frame is available or extraction fails.
 */
public class FrameExtractor implements ObservableOnSubscribe<Bitmap> {

	public final ThumbnailLoader loader;

	public FrameExtractor(ThumbnailLoader loader) {
		this.loader = loader;
	}

	@Override
	public void subscribe(ObservableEmitter<Bitmap> e) throws Exception {
		MediaMetadataRetriever retriever = null;
		try {

			retriever = new MediaMetadataRetriever();
			retriever.setDataSource(loader.getPath());
			if (e.isDisposed()) {
				return;
			}
			// The retriever is released in the finally block, on success or failure.
			final Bitmap frameAtTime = retriever.getFrameAtTime();
			if (null != frameAtTime) {
				e.onNext(frameAtTime);
			} else {
				// A missing frame ends the stream with completion, which the loader's listener
				// receives as onError.
				e.onComplete();
			}
		} catch (Throwable t) {
			// Every failure, including a bad path, is turned into completion, so the error
			// consumer never runs.
			t.printStackTrace();
			e.onComplete();
		} finally {
			if (retriever != null) {
				try {
					retriever.release();
				} catch (Exception releaseError) {
					releaseError.printStackTrace();
				}
			}
		}
	}
}
