/*
 * Upload listener for a video's cover image. Progress is reported in the 6 to 10 band of the
 * compress progress. Either outcome sets the current video's cover and then moves on to video
 * compression, so a failed cover upload does not stop the submission.
 */
package app.workstation.submit;

import app.upload.UploadListener;

public class CoverUploadCallback implements UploadListener {

    /**
     * The owner
     */
    public final SubmitDialog owner;

    /**
     * Constructor
     *
     * @param owner The dialog
     */
    public CoverUploadCallback(final SubmitDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onProgress(final long uploadBytes, final long totalBytes) {
        // Maps the uploaded fraction onto 6..10; for example, 500 of 1000 bytes gives 0.5 * 4 = 2,
        // plus 6 = 8.
        SubmitDialog.applyCompressProgress(owner, (int) ((uploadBytes / ((float) totalBytes)) * 4) + 6);
    }

    @Override
    public void onSuccess(final String url) {
        SubmitDialog.getVideoList(owner).get(SubmitDialog.getVideoIndex(owner)).setCoverImg(url);
        SubmitDialog.triggerCompressVideos(owner);
    }

    @Override
    public void onFailure(final int errorCode, final String errorMessage) {
        // 设置默认的封面
        SubmitDialog.getVideoList(owner).get(SubmitDialog.getVideoIndex(owner)).setCoverImg("http://media.example/front/videocover.jpg");
        SubmitDialog.triggerCompressVideos(owner);
    }
}
