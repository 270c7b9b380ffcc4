/*
 * Connects download-library callbacks to one PictureDownloader. Each error or success goes to
 * handleResult, with null for a failure and otherwise the saved file's path.
 */
package app.picture.download;

import java.io.File;

import k.a.a.DownloadCallback;

public class PictureDownloadListenerAdapter implements DownloadCallback {
	
	public final PictureDownloader downloader;
	
	public PictureDownloadListenerAdapter(PictureDownloader downloader) {
		this.downloader = downloader;
	}

	@Override
	public void onStart() {
		
	}

	@Override
	public void onError(Throwable e) {
		e.printStackTrace();
		PictureDownloader.handleResult(downloader, null);
	}

	@Override
	public void onSuccess(File file) {
		// A success whose file is null or missing on disk still counts as a failure.
		if ((file == null) || (!file.exists())) {
			PictureDownloader.handleResult(downloader, null);
		} else {
			PictureDownloader.handleResult(downloader, file.getPath());
		}
	}

}
