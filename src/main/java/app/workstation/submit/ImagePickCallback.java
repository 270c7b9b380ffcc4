/*
 * Download listener for one image in the compression sequence. On failure it reports a compress
 * failure and stops. On success it records the first returned path as a generated file and points
 * the current image at it. It then advances the compress index and asks SubmitDialog to continue
 * with the next image.
 */
package app.workstation.submit;

import com.sylefen.manager_dhcx.R;

import java.util.List;

import app.picture.download.PictureDownloader;

public class ImagePickCallback implements PictureDownloader.DownloadListener {

    /**
     * The owner
     */
    public final SubmitDialog owner;

    /**
     * Constructor
     *
     * @param owner The owner
     */
    public ImagePickCallback(final SubmitDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onDownloadFinished(final List<String> filePaths, final int errorCode) {
        // A positive error code, a null list or an empty list each count as failure; only index 0
        // of the result is used.
        if (errorCode > 0 || filePaths == null || filePaths.isEmpty()) {
            SubmitDialog.applyCompressFailure(owner, SubmitDialog.getCoverContext(owner).getString(
                    R.string.workstation_submit_dialog_002));
            return;
        }

        SubmitDialog.getGeneratedCovers(owner).add(filePaths.get(0));
        SubmitDialog.getImageList(owner).get(SubmitDialog.getCompressIndex(owner)).setUrl(filePaths.get(0));
        SubmitDialog.nextCompressIndex(owner);
        SubmitDialog.triggerCompressImages(owner);
    }
}
