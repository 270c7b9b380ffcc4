/*
 * Download listener for a video's cover image. If the download fails or returns nothing, the
 * current video gets a fixed default cover URL and compression starts directly. Otherwise the
 * first local path is recorded as a generated file and set as the cover. Then the cover upload
 * starts, and its CoverUploadCallback continues with compression.
 */
package app.workstation.submit;

import java.util.List;

import app.picture.download.PictureDownloader;

public class VideoPickCallback implements PictureDownloader.DownloadListener {

    /**
     * The owner
     */
    public final SubmitDialog owner;

    /**
     * Constructor
     *
     * @param owner The owner
     */
    public VideoPickCallback(final SubmitDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onDownloadFinished(final List<String> filePaths, final int errorCode) {
        if (errorCode > 0 || filePaths == null || filePaths.isEmpty()) {
            SubmitDialog.getVideoList(owner).get(SubmitDialog.getVideoIndex(owner)).setCoverImg("http://media.example/front/videocover.jpg");
            SubmitDialog.triggerCompressVideos(owner);

        } else {
            SubmitDialog.getGeneratedCovers(owner).add(filePaths.get(0));
            SubmitDialog.getVideoList(owner).get(SubmitDialog.getVideoIndex(owner)).setCoverImg(filePaths.get(0));
            // 先开始上传封面
            SubmitDialog.triggerVideoCoverUpload(owner);
        }
    }
}
