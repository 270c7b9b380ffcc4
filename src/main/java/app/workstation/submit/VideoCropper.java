/*
 * Runs as the source of an Rx stream that shrinks the current video when needed. It reads the
 * video's size from its first frame and its bitrate from metadata, then caps the shorter side at
 * 540 pixels and the bitrate at 3500. Only when a cap applies does it start the crop SDK, with a
 * CropProgressCallback that reports progress, errors and completion through the same emitter.
 * Otherwise it advances the video index and completes at once, leaving the original file in place.
 * The cropper is stored on SubmitDialog, where CancelActionListener can cancel it.
 */
package app.workstation.submit;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;

import com.aliyun.crop.AliyunCropCreator;
import com.aliyun.crop.struct.CropParam;
import com.aliyun.svideo.sdk.external.struct.common.VideoDisplayMode;
import com.aliyun.svideo.sdk.external.struct.common.VideoQuality;
import com.sylefen.manager_dhcx.R;

import app.ui.util.FileUtils2;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.annotations.NonNull;

import java.io.File;
import java.util.UUID;

public class VideoCropper implements ObservableOnSubscribe<String> {

    /**
     * The owner
     */
    public final SubmitDialog owner;

    /**
     * Constructor
     *
     * @param owner The owner
     */
    public VideoCropper(final SubmitDialog owner) {
        this.owner = owner;
    }

    @Override
    public void subscribe(final @NonNull ObservableEmitter<String> emitter) throws Exception {
        try {
            String format = SubmitDialog.getVideoList(owner).get(SubmitDialog.getVideoIndex(owner)).getFileType();
            // A random UUID file name in the temp directory keeps each video's output apart; the
            // extension comes from the video's file type.
            String outputPath = FileUtils2.getTempDir() + File.separator + UUID.randomUUID().toString() + "." + format;

            // Configurate video param
            CropParam param = new CropParam();
            param.setInputPath(SubmitDialog.getVideoList(owner).get(SubmitDialog.getVideoIndex(owner)).getUrl());
            param.setOutputPath(outputPath);
            // Software encoding at 25 frames per second with a keyframe interval of 5, black fill
            // color and FILL scale mode.
            param.setGop(5);
            param.setUseGPU(false);
            param.setFrameRate(25);
            param.setFillColor(Color.BLACK);
            param.setQuality(VideoQuality.HD);
            param.setScaleMode(VideoDisplayMode.FILL);

            // Use whole video
            param.setStartTime(0 * 1000L);
            param.setEndTime(SubmitDialog.getVideoList(owner).get(SubmitDialog.getVideoIndex(owner)).getTime() * 1000L);

            // Check width, height and bitrate
            MediaMetadataRetriever mmr = new MediaMetadataRetriever();
            mmr.setDataSource(SubmitDialog.getVideoList(owner).get(SubmitDialog.getVideoIndex(owner)).getUrl());
            // getFrameAtTime takes microseconds, so this is the frame at the very start; its
            // bitmap gives the starting output width and height.
            Bitmap bitmap = mmr.getFrameAtTime(1);
            boolean doCompress = false;
            param.setOutputWidth(bitmap.getWidth());
            param.setOutputHeight(bitmap.getHeight());
            // For landscape or square video, height is the shorter side. For 1920x1080 the height
            // is above 540, so the scale is 1080/540 = 2 and the output becomes 960x540.
            if (param.getOutputWidth() >= param.getOutputHeight()) {
                if (param.getOutputHeight() > 540) {
                    int newWidth = (int) (param.getOutputWidth() * 1f / (param.getOutputHeight() * 1f / 540));
                    param.setOutputWidth(newWidth);
                    param.setOutputHeight(540);
                    doCompress = true;
                }
            } else {
                // For portrait video the width is capped instead, so 1080x1920 becomes 540x960.
                if (param.getOutputWidth() > 540) {
                    int newHeight = (int) (param.getOutputHeight() * 1f / (param.getOutputWidth() * 1f / 540));
                    param.setOutputHeight(newHeight);
                    param.setOutputWidth(540);
                    doCompress = true;
                }
            }
            // The metadata bitrate is in bits per second and is divided by 1000 before being set.
            // So 2,000,000 becomes 2000, and anything above 3,500,000 is set to 3500. A missing
            // bitrate makes parseInt throw, which the catch below reports.
            int bitratInt = Integer.parseInt(mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_BITRATE));
            if (bitratInt > 3500 * 1000) {
                param.setVideoBitrate(3500);
                doCompress = true;
            } else {
                param.setVideoBitrate((int) (bitratInt / 1000f));
            }
            bitmap.recycle();
            mmr.release();

            // No scaling or bitrate cap applied, so no crop runs: the video keeps its URL, the
            // index moves on and the stream completes.
            if (!doCompress) {
                SubmitDialog.nextVideoIndex(owner);
                emitter.onComplete();
                return;
            }

            // Stored on the owner before starting, so a cancel can reach it while cropping runs.
            SubmitDialog.setCropper(owner, AliyunCropCreator.createCropInstance(SubmitDialog.getViewContext(owner)));
            SubmitDialog.getCropper(owner).setUseHW(false);
            SubmitDialog.getCropper(owner).setCropParam(param);
            SubmitDialog.getCropper(owner).setCropCallback(new CropProgressCallback(this, emitter, outputPath));
            int ret = SubmitDialog.getCropper(owner).startCrop();
            // A negative return from startCrop is an immediate failure and is reported with that
            // code.
            if (ret < 0 && !emitter.isDisposed()) {
                emitter.onError(new Exception(SubmitDialog.getTaskContext(owner).getString(R.string.workstation_submit_dialog_003, ret)));
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception here, for example a null frame, goes to the emitter unless the
            // subscriber has already disposed it.
            if (!emitter.isDisposed()) emitter.onError(e);
        }
    }
}
