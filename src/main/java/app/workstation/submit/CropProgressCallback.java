/*
 * Bridges the crop SDK's callbacks into the Rx emitter created by VideoCropper. Percentages go out
 * as strings for ProgressConsumer, and errors become an Exception with a formatted message.
 * Completion records the cropped file on the owning SubmitDialog before completing the stream. The
 * isDisposed checks keep events from being pushed after the subscription was disposed, as
 * CancelActionListener does on cancel.
 */
package app.workstation.submit;

import com.aliyun.crop.supply.CropCallback;
import com.sylefen.manager_dhcx.R;

import io.reactivex.ObservableEmitter;

public class CropProgressCallback implements CropCallback {

    /**
     * The cropper
     */
    public final VideoCropper cropper;
    /**
     * The emitter
     */
    public final ObservableEmitter<String> emitter;
    /**
     * The output path
     */
    public final String outputPath;

    /**
     * Constructor
     *
     * @param cropper The cropper
     * @param emitter The emitter
     * @param outputPath The output path
     */
    public CropProgressCallback(final VideoCropper cropper, final ObservableEmitter<String> emitter, final String outputPath) {
        this.cropper = cropper;
        this.emitter = emitter;
        this.outputPath = outputPath;
    }

    @Override
    public void onProgress(final int percent) {
        // Sent as text because the stream type is String; ProgressConsumer parses it back with
        // Integer.parseInt.
        emitter.onNext(percent + "");
    }

    @Override
    public void onCancelComplete() { }

    @Override
    public void onError(final int errorCode) {
        if (!emitter.isDisposed()) emitter.onError(new Exception(SubmitDialog.getDialogContext(cropper.owner).getString(
                R.string.workstation_submit_dialog_003, errorCode)));
    }

    @Override
    public void onComplete(final long complete) {
        if (!emitter.isDisposed()) {
            // The output path joins the generated-file list, which SubmitResponseHandler deletes
            // after a successful submit. It also replaces the video's URL, so later steps use the
            // cropped file. The index is advanced before completing, so the next step works on the
            // following video.
            SubmitDialog.getGeneratedCovers(cropper.owner).add(outputPath);
            SubmitDialog.getVideoList(cropper.owner).get(SubmitDialog.getVideoIndex(cropper.owner)).setUrl(outputPath);
            SubmitDialog.nextVideoIndex(cropper.owner);
            emitter.onComplete();
        }
    }
}
