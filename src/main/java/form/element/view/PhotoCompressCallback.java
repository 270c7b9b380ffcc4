/*
 * Receives the processed photo paths from PictureDownloader during a PhotoElement submit and
 * stores them as the element's pendingPaths. It then starts the upload chain at index 0, passing
 * the same callbacks through.
 */
package form.element.view;

import app.picture.download.PictureDownloader;

import java.util.List;

public class PhotoCompressCallback implements PictureDownloader.DownloadListener{
    public final StepCallback[] callbacks;
    public final PhotoElement owner;

    public PhotoCompressCallback(PhotoElement target, StepCallback[] callback) {
        owner = target;
        callbacks = callback;
    }

    @Override
    public void onDownloadFinished(List<String> urlList, int compressedTotalSize) {
        PhotoElement.getPendingPaths(owner).clear();
        PhotoElement.setPendingPaths(owner, urlList);
        if (PhotoElement.getPendingPaths(owner).size() > 0) {
            PhotoElement.uploadFromIndex(owner, 0, callbacks);
        }
    }
}
