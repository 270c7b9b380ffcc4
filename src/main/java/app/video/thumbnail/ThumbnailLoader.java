/*
 * Loads one frame of the video at path off the main thread and reports it to a listener. load
 * subscribes FrameExtractor on the io scheduler. The success, error and completion callbacks run
 * on the main thread, and each reads the listener back from this loader. cancel disposes the
 * subscription.
 */
package app.video.thumbnail;

import android.graphics.Bitmap;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class ThumbnailLoader {

	public String path;
	public ThumbnailListener listener;

	public Disposable        disposable;

	public ThumbnailLoader(String path) {
		this.path = path;
	}

	public void load(ThumbnailListener listener) {
		// The listener is stored before subscribing because the callbacks look it up through
		// getListener when they run.
		this.listener = listener;
		disposable = Observable.create(new FrameExtractor(this))
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new FrameSuccessConsumer(this),
						new FrameErrorConsumer(this),
						new FrameCompleteAction(this));
	}

	public void cancel() {
		if (disposable != null && !disposable.isDisposed()) {
			disposable.dispose();
		}
	}

	public String getPath() {
		return path;
	}

	public ThumbnailListener getListener() {
		return listener;
	}

	/**
	 * A listener gets onThumbnailLoaded when a frame is found. It gets onError when extraction
	 * yields no frame or fails, because both of those paths end in completion.
	 */
	public static interface ThumbnailListener {

		void onThumbnailLoaded(Bitmap bitmap, String path);

		void onError();
	}
}
