/*
 * Runs a form submission as a modal dialog with three stages, compress, upload and submit, each
 * with its own progress, failure and retry views. onCreate builds the submit payload from the app
 * info, the to and cc user lists and each field holder, and gathers local (non-http) photo and
 * video entries into work lists. The stages then chain: compressImages, prepareVideoCover, cover
 * upload or compressVideos, uploadImages, uploadVideos, uploadFiles and submitForm. Each stage
 * walks its list with its own index field, which helper objects advance through the static next*
 * accessors before re-entering through the trigger* accessors. The shared flags stopped and
 * hasError control whether a stage may start and how cancel behaves.
 */
package app.workstation.submit;

import android.app.Activity;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.aliyun.crop.supply.AliyunICrop;
import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.lib.kj.BindView;
import com.sylefen.saas_reconfiguration.modules.workstation.bean.AppsInfoVo;
import com.sylefen.saas_reconfiguration.modules.workstation.bean.AppsSubmitFieldVo;
import com.sylefen.saas_reconfiguration.modules.workstation.bean.AppsSubmitInfoVo2;
import com.sylefen.saas_reconfiguration.modules.workstation.bean.ComplexFieldVo;
import com.sylefen.saas_reconfiguration.modules.workstation.bean.UserInfoVo;
import com.sylefen.saas_reconfiguration.view.V4_LineProgressView;

import app.dialog.BaseDialog;
import app.dialog.ConfirmDialog;
import app.http.callbacks.ApiClient;
import app.net.request.task.BaseTask;
import app.picture.download.PictureDownloader;
import app.ui.util.CommonUtils;
import app.ui.util.FileUtils2;
import app.upload.PrimaryUploader;
import app.workstation.element.ElementViewHolder;
import app.workstation.element.VideoElementViewHolder;
import app.workstation.element.PhotoElementHolder;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import android.content.Context;
import app.util.MessageUtils;

/**
 * @ClassName: SubmitDialog
 * @Description: 提交应用表单
 */
public class SubmitDialog extends BaseDialog<SubmitDialog> implements View.OnClickListener {
    /**
     * Host activity as passed to the constructor; only stored here.
     */
    public Activity                     activity;

    /**
     * Compress stage views; the container is made visible only when there is at least one local
     * image or video.
     */
    @BindView(id = R.id.mLayoutCompress)
    public View                         layoutCompress;
    @BindView(id = R.id.mIvCompress)
    public ImageView                    ivCompress;
    @BindView(id = R.id.mPbCompress)
    public V4_LineProgressView          pbCompress;
    @BindView(id = R.id.mTvCompressProgress)
    public TextView                     tvCompressProgress;
    @BindView(id = R.id.mTvCompressFailed)
    public TextView                     tvCompressFailed;
    @BindView(id = R.id.mTvCompressRetry)
    public TextView                     tvCompressRetry;

    /**
     * Upload stage views; the container is made visible when any of the image, video or file lists
     * is non-empty.
     */
    @BindView(id = R.id.mLayoutUpload)
    public View                         layoutUpload;
    @BindView(id = R.id.mIvUpload)
    public ImageView                    ivUpload;
    @BindView(id = R.id.mPbUpload)
    public V4_LineProgressView          pbUpload;
    @BindView(id = R.id.mTvUploadProgress)
    public TextView                     tvUploadProgress;
    @BindView(id = R.id.mTvUploadFailed)
    public TextView                     tvUploadFailed;
    @BindView(id = R.id.mTvUploadRetry)
    public TextView                     tvUploadRetry;

    /**
     * Submit stage views; the icon switches to the ongoing image when submitForm starts.
     */
    @BindView(id = R.id.mIvSubmit)
    public ImageView                    ivSubmit;
    @BindView(id = R.id.mTvSubmitFailed)
    public TextView                     tvSubmitFailed;
    @BindView(id = R.id.mTvSubmitRetry)
    public TextView                     tvSubmitRetry;
    @BindView(id = R.id.mTvCancel)
    public TextView                     tvCancel;

    /**
     * Cropper instance stored by setCropper and handed out by getCropper; this class itself never
     * calls it.
     */
    public AliyunICrop                  mPro;
    /**
     * Holds the uploader for the current item; each upload step replaces it with a new instance.
     */
    public PrimaryUploader              uploader;
    /**
     * Handle to the pending submit request, exposed through getSubmitCall.
     */
    public BaseTask                     submitCall;
    public SubmitListener               callback;
    public ConfirmDialog                cancelDialog;
    /**
     * stopped is checked at the top of every stage method, so setting it halts the chain at the
     * next step; hasError is set by the failure displays and makes the cancel button close at once
     * without asking for confirmation.
     */
    public boolean                      hasError, stopped;
    /**
     * Subscription of the running video compression, kept so it can be reached through
     * getSubscription.
     */
    public Disposable                   subscription;

    // 应用基本信息
    public AppsInfoVo                   appsInfo;
    /**
     * Must be set through setToUsers before the dialog is created, since onCreate iterates it with
     * no null check.
     */
    public List<UserInfoVo>             toUsers;
    /**
     * Must be set through setCcUsers before onCreate for the same reason.
     */
    public List<UserInfoVo>             ccUsers;
    /**
     * Must be set through setFieldItems before onCreate; each holder supplies one submit field.
     */
    public List<ElementViewHolder>      fieldItems;
    // 应用提交信息
    public long                         recordId;
    /**
     * Payload sent by submitForm; built once in onCreate.
     */
    public AppsSubmitInfoVo2            submitInfo;
    /**
     * Paths of cover JPEGs that prepareVideoCover wrote into the temp directory.
     */
    public List<String>                 generatedCovers;
    /**
     * Work lists of entries whose URL is a local path; a retry resumes them from the stage's
     * current index.
     */
    public List<ComplexFieldVo>         imageList, videoList, fileList;
    /**
     * The five indices point at the next item of each list, and the progress formulas add them up
     * to count the finished items.
     */
    public int                          compressIndex = 0;
    public int                          uploadIndex   = 0;
    public int                          videoIndex    = 0;
    public int                          videoUploadIndex = 0;
    public int                          fileUploadIndex = 0;

    /**
     * Turns off the cancelable flag through the base dialog, so this class's own exit path is the
     * cancel button handled in onClick.
     */
    public SubmitDialog(Activity activity, AppsInfoVo appsInfo, SubmitListener callback) {
        super(activity);
        this.activity = activity;
        this.appsInfo = appsInfo;
        this.callback = callback;
        this.setCancelableFlag(false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.workstation_submit_dialog);
        CommonUtils.injectViewsFromWindow(this, getWindow());
        // Keeps the screen on while the long compress and upload steps run.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        tvCompressRetry.setOnClickListener(this);
        tvUploadRetry.setOnClickListener(this);
        tvSubmitRetry.setOnClickListener(this);
        tvCancel.setOnClickListener(this);

        imageList = new ArrayList<ComplexFieldVo>();
        videoList = new ArrayList<ComplexFieldVo>();
        fileList = new ArrayList<ComplexFieldVo>();
        generatedCovers = new ArrayList<>();
        submitInfo = new AppsSubmitInfoVo2();
        // Copies the app id and main id, then maps each user to its id for the to and cc lists.
        submitInfo.setId(appsInfo.getId());
        submitInfo.setMainId(appsInfo.getMainId());
        List<Long> ids = new ArrayList<Long>();
        for (UserInfoVo user : toUsers) {
            ids.add(user.getId());
        }
        submitInfo.setToList(ids);
        ids = new ArrayList<Long>();
        for (UserInfoVo user : ccUsers) {
            ids.add(user.getId());
        }
        submitInfo.setCcList(ids);
        // A positive submit id gives type 2 and carries that id; zero or negative gives type 1
        // with no submit id.
        if (appsInfo.getSubmitId() > 0) {
            submitInfo.setSubmitType(2);
            submitInfo.setSubmitId(appsInfo.getSubmitId());
        } else {
            submitInfo.setSubmitType(1);
        }
        List<AppsSubmitFieldVo> fields = new ArrayList<AppsSubmitFieldVo>();
        AppsSubmitFieldVo field;
        // Every holder adds its field to the payload; photo and video holders also feed their
        // local values into imageList or videoList, and other holders add nothing to the work
        // lists.
        for (ElementViewHolder item : fieldItems) {
            field = item.buildSubmitField();
            if (item instanceof PhotoElementHolder) {
                collectLocalFiles(field.getValueList(), imageList);
            } else if (item instanceof VideoElementViewHolder) {
                collectLocalFiles(field.getValueList(), videoList);
            }
            fields.add(field);
        }
        submitInfo.setFieldList(fields);
        if (!imageList.isEmpty() || !videoList.isEmpty()) {
            layoutCompress.setVisibility(View.VISIBLE);
        }
        if (!imageList.isEmpty() || !videoList.isEmpty() || !fileList.isEmpty()) {
            layoutUpload.setVisibility(View.VISIBLE);
        }
        // Starts the chain; with both lists empty it falls straight through to the upload and
        // submit stages.
        compressImages();
    }

    @Override
    public void onClick(View v) {
        // Each retry branch clears both flags, hides that stage's failure views and restarts the
        // stage at its current index, so items already finished are not processed again.
        if (v == tvCompressRetry) {
            hasError = false;
            stopped = false;
            tvCompressProgress.setVisibility(View.VISIBLE);
            tvCompressFailed.setVisibility(View.GONE);
            tvCompressRetry.setVisibility(View.GONE);
            compressImages();
        } else if (v == tvUploadRetry) {
            hasError = false;
            stopped = false;
            tvUploadProgress.setVisibility(View.VISIBLE);
            tvUploadFailed.setVisibility(View.GONE);
            tvUploadRetry.setVisibility(View.GONE);
            uploadImages();
        } else if (v == tvSubmitRetry) {
            hasError = false;
            stopped = false;
            tvSubmitFailed.setVisibility(View.GONE);
            tvSubmitRetry.setVisibility(View.GONE);
            submitForm();
        } else if (v == tvCancel) {
            // After a failure the dialog closes at once; otherwise a ConfirmDialog asks first and
            // passes its result to CancelActionListener.
            if (hasError) {
                cancel();
            } else {
                cancelDialog = new ConfirmDialog(context, context.getString(R.string.workstation_submit_dialog_001), new CancelActionListener(this));
                cancelDialog.show();
            }
        }
    }

    /**
     * Once compressIndex reaches the list size it resets the bar and moves to the video covers.
     * Otherwise it starts a PictureDownloader on the local path; calling this again without
     * advancing compressIndex repeats the same image.
     */
    public final void compressImages() {
        if (stopped) {
            return;
        }
        if (compressIndex >= imageList.size()) {
            setCompressProgress(0);
            prepareVideoCover();
            return;
        }
        setCompressProgress(0);
        new PictureDownloader(context, imageList.get(compressIndex).getUrl(), new ImagePickCallback(this)).startDownload();
    }

    /**
     * When every video is done it marks the compress icon complete and starts uploading. Otherwise
     * it shows sub-progress 10 and runs VideoCropper on the io scheduler, with progress, error and
     * completion delivered on the main thread.
     */
    public final void compressVideos() {
        if (stopped) {
            return;
        }
        if (videoIndex >= videoList.size()) {
            setCompressProgress(0);
            ivCompress.setImageResource(R.drawable.v4_pic_submit_icon_complete);
            uploadImages();
            return;
        }
        setCompressProgress(10);
        subscription = Observable.create(new VideoCropper(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressConsumer(this), new ErrorConsumer(this), new CompleteAction(this));
    }

    /**
     * Uploads local images one at a time with type argument "9"; past the end it hands over to
     * uploadVideos.
     */
    public final void uploadImages() {
        if (stopped) {
            return;
        }
        if (uploadIndex >= imageList.size()) {
            uploadVideos();
            return;
        }
        setUploadProgress(0);
        File image = new File(imageList.get(uploadIndex).getUrl());
        uploader = new PrimaryUploader(context, image, "9");
        uploader.upload(new TertiaryFieldUploadCallback(this));
    }

    /**
     * Same pattern for videos with type argument "99"; past the end it hands over to uploadFiles.
     */
    public final void uploadVideos() {
        if (stopped) {
            return;
        }
        if (videoUploadIndex >= videoList.size()) {
            uploadFiles();
            return;
        }
        setUploadProgress(0);
        File video = new File(videoList.get(videoUploadIndex).getUrl());
        uploader = new PrimaryUploader(context, video, "99");
        uploader.upload(new PrimaryFieldUploadCallback(this));
    }

    /**
     * Files use type argument "9"; past the end the upload icon is marked complete and the form is
     * submitted.
     */
    public final void uploadFiles() {
        if (stopped) {
            return;
        }
        if (fileUploadIndex >= fileList.size()) {
            setUploadProgress(0);
            ivUpload.setImageResource(R.drawable.v4_pic_submit_icon_complete);
            submitForm();
            return;
        }
        setUploadProgress(0);
        File image = new File(fileList.get(fileUploadIndex).getUrl());
        uploader = new PrimaryUploader(context, image, "9");
        uploader.upload(new SecondaryFieldUploadCallback(this));
    }

    /**
     * Sends the payload built in onCreate, including any values the earlier stages changed on its
     * field entries.
     */
    public final void submitForm() {
        if (stopped) {
            return;
        }
        ivSubmit.setImageResource(R.drawable.v4_pic_submit_icon_ongoing);
        submitCall = ApiClient.submit(submitInfo, new SubmitResponseHandler(this));
    }

    /**
     * Marks the error, shows the message and swaps progress text for the failure and retry views;
     * the retry branch in onClick reverses this.
     */
    public final void showUploadFailure(String msg) {
        hasError = true;
        showMessage(msg);
        ivUpload.setImageResource(R.drawable.v4_pic_submit_icon_failure);
        tvUploadFailed.setVisibility(View.VISIBLE);
        tvUploadRetry.setVisibility(View.VISIBLE);
        tvUploadProgress.setVisibility(View.GONE);
    }

    public final void collectLocalFiles(List<ComplexFieldVo> fields, List<ComplexFieldVo> list) {
        if (fields != null) {
            for (ComplexFieldVo field : fields) {
                if (!TextUtils.isEmpty(field.getUrl()) && !field.getUrl().startsWith("http")) {
                    list.add(field);
                }
            }
        }
    }

    public final void showCompressFailure(String msg) {
        hasError = true;
        showMessage(msg);
        ivCompress.setImageResource(R.drawable.v4_pic_submit_icon_failure);
        tvCompressFailed.setVisibility(View.VISIBLE);
        tvCompressRetry.setVisibility(View.VISIBLE);
        tvCompressProgress.setVisibility(View.GONE);
    }

    public void setFieldItems(List<ElementViewHolder> fieldItems) {
        this.fieldItems = fieldItems;
    }

    public void setToUsers(List<UserInfoVo> toUsers) {
        this.toUsers = toUsers;
    }

    public void setCcUsers(List<UserInfoVo> ccUsers) {
        this.ccUsers = ccUsers;
    }

    /**
     * Overall percent is finished items times 100 over count plus subProgress scaled by 1/count.
     * With 2 images and 2 videos, compressIndex 2, videoIndex 0 and subProgress 10: 200/4 = 50,
     * plus 10 × 0.25 = 2.5, giving 52%. With count 0 the float maths gives NaN, which the int cast
     * turns into 0.
     */
    public final void setCompressProgress(int subProgress) {
        String text;
        int progress;
        ivCompress.setImageResource(R.drawable.v4_pic_submit_icon_ongoing);
        int count = imageList.size() + videoList.size();
        progress = (int)((compressIndex + videoIndex) * 100f / count + subProgress * (1f / count));
        pbCompress.setLineProgress(progress);
        text = progress + "%";
        tvCompressProgress.setText(text);
        tvCompressFailed.setVisibility(View.GONE);
        tvCompressRetry.setVisibility(View.GONE);
    }

    /**
     * Same formula over all three upload lists. With 1 image, 1 video and 2 files, indices summing
     * to 3 and subProgress 40: 300/4 = 75, plus 40 × 0.25 = 10, giving 85%.
     */
    public final void setUploadProgress(int subProgress) {
        String text;
        int progress;
        ivUpload.setImageResource(R.drawable.v4_pic_submit_icon_ongoing);
        int count = imageList.size() + videoList.size() + fileList.size();
        progress = (int)((uploadIndex + videoUploadIndex + fileUploadIndex) * 100f / count + subProgress * (1f / count));
        pbUpload.setLineProgress(progress);
        text = progress + "%";
        tvUploadProgress.setText(text);
        tvUploadFailed.setVisibility(View.GONE);
        tvUploadRetry.setVisibility(View.GONE);
    }

    /**
     * Picks a cover for the current video before it is compressed; past the last video it
     * completes the compress stage and starts uploading.
     */
    public final void prepareVideoCover() {
        if (stopped) {
            return;
        }
        if (videoIndex >= videoList.size()) {
            setCompressProgress(0);
            ivCompress.setImageResource(R.drawable.v4_pic_submit_icon_complete);
            uploadImages();
            return;
        }
        // A local cover path whose file no longer exists is cleared, so a new cover is generated
        // below.
        String videoCoverUrl = videoList.get(videoIndex).getCoverImg();
        // 本地封面文件已不存在时清空封面
        if (!TextUtils.isEmpty(videoCoverUrl) && !videoCoverUrl.startsWith("http") && !new File(videoCoverUrl).exists()) {
            videoCoverUrl = "";
            videoList.get(videoIndex).setCoverImg("");
        }
        if (TextUtils.isEmpty(videoCoverUrl)) {
            // 这里获取视频封面
            MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
            // Grabs a frame from the local video and writes it as a JPEG at quality 100 under a
            // random UUID name in the temp dir. A write exception or a null frame falls back to
            // the default remote cover.
            mediaMetadataRetriever.setDataSource(videoList.get(videoIndex).getUrl());
            Bitmap bitmap = mediaMetadataRetriever.getFrameAtTime();
            if (bitmap != null) {
                videoCoverUrl = FileUtils2.getTempDir() + File.separator
                        + UUID.randomUUID().toString() + ".jpg";
                try {
                    File file = new File(videoCoverUrl);
                    FileOutputStream fileOutputStream = new FileOutputStream(file);
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
                    fileOutputStream.flush();
                    fileOutputStream.close();
                    generatedCovers.add(videoCoverUrl);
                } catch (Exception e) {
                    e.printStackTrace();
                    // 如果生成视频封面失败，添加默认视频封面
                    videoCoverUrl = "http://cdn.example/front/videocover.jpg";
                } finally {
                    bitmap.recycle();
                    try {
                        mediaMetadataRetriever.release();
                    } catch (Exception releaseError) {
                        releaseError.printStackTrace();
                    }
                }
            } else {
                videoCoverUrl = "http://cdn.example/front/videocover.jpg";
            }
        }
        // Stores the chosen cover on the entry; an http cover needs no upload and goes straight to
        // compression, while a local one is uploaded first.
        videoList.get(videoIndex).setCoverImg(videoCoverUrl);
        if (videoCoverUrl.startsWith("http")) {
            compressVideos();
        } else {
            // 视频封面需要单独上传
            uploadVideoCovers();
        }
    }

    /**
     * Sub-progress 3 marks the first of the per-video steps, which move 3, 6, then 10 in
     * compressVideos.
     */
    public final void uploadVideoCovers() {
        if (stopped) {
            return;
        }
        setCompressProgress(3);
        new PictureDownloader(context, videoList.get(videoIndex).getCoverImg(), new VideoPickCallback(this)).startDownload();
    }

    /**
     * Uploads the local cover file of the current video with type argument "9", at sub-progress 6.
     */
    public final void uploadVideoCover() {
        if (stopped) {
            return;
        }
        setCompressProgress(6);
        File videoCover = new File(videoList.get(videoIndex).getCoverImg());
        uploader = new PrimaryUploader(context, videoCover, "9");
        uploader.upload(new CoverUploadCallback(this));
    }

    public void setRecordId(long recordId) {
        this.recordId = recordId;
    }

    /**
     * Receives the record id once the submission succeeds.
     */
    public interface SubmitListener {
        void onSuccess(long recordId);
    }

    // Accessors used by this screen's helpers.
    public static AppsInfoVo getAppsInfo(SubmitDialog dialog) {
        return dialog.appsInfo;
    }

    /**
     * All the *Context accessors return the same getContext() value.
     */
    public static Context getBaseContext(SubmitDialog dialog) {
        return dialog.getContext();
    }

    public static SubmitListener getCallback(SubmitDialog dialog) {
        return dialog.callback;
    }

    public static ConfirmDialog getCancelDialog(SubmitDialog dialog) {
        return dialog.cancelDialog;
    }

    public static Context getCompressContext(SubmitDialog dialog) {
        return dialog.getContext();
    }

    public static int getCompressIndex(SubmitDialog dialog) {
        return dialog.compressIndex;
    }

    public static Context getCoverContext(SubmitDialog dialog) {
        return dialog.getContext();
    }

    public static Context getDialogContext(SubmitDialog dialog) {
        return dialog.getContext();
    }

    public static List<ComplexFieldVo> getFileList(SubmitDialog dialog) {
        return dialog.fileList;
    }

    public static int getFileUploadIndex(SubmitDialog dialog) {
        return dialog.fileUploadIndex;
    }

    public static List<String> getGeneratedCovers(SubmitDialog dialog) {
        return dialog.generatedCovers;
    }

    public static Context getHostContext(SubmitDialog dialog) {
        return dialog.getContext();
    }

    public static long getRecordId(SubmitDialog dialog) {
        return dialog.recordId;
    }

    public static BaseTask getSubmitCall(SubmitDialog dialog) {
        return dialog.submitCall;
    }

    public static Disposable getSubscription(SubmitDialog dialog) {
        return dialog.subscription;
    }

    public static Context getTaskContext(SubmitDialog dialog) {
        return dialog.getContext();
    }

    public static Context getUploadContext(SubmitDialog dialog) {
        return dialog.getContext();
    }

    public static int getUploadIndex(SubmitDialog dialog) {
        return dialog.uploadIndex;
    }

    public static PrimaryUploader getUploader(SubmitDialog dialog) {
        return dialog.uploader;
    }

    public static int getVideoIndex(SubmitDialog dialog) {
        return dialog.videoIndex;
    }

    public static int getVideoUploadIndex(SubmitDialog dialog) {
        return dialog.videoUploadIndex;
    }

    public static Context getViewContext(SubmitDialog dialog) {
        return dialog.getContext();
    }

    /**
     * The next* accessors pre-increment and return the new value, for example compressIndex 0
     * becomes and returns 1; in this class they are the only way an index moves past 0.
     */
    public static int nextCompressIndex(SubmitDialog dialog) {
        return ++dialog.compressIndex;
    }

    public static int nextFileUploadIndex(SubmitDialog dialog) {
        return ++dialog.fileUploadIndex;
    }

    public static int nextUploadIndex(SubmitDialog dialog) {
        return ++dialog.uploadIndex;
    }

    public static int nextVideoIndex(SubmitDialog dialog) {
        return ++dialog.videoIndex;
    }

    public static int nextVideoUploadIndex(SubmitDialog dialog) {
        return ++dialog.videoUploadIndex;
    }

    /**
     * Setting stopped lets the current request finish but keeps the next stage method from
     * starting.
     */
    public static void setStopped(SubmitDialog dialog, boolean stopped) {
        dialog.stopped = stopped;
    }

    public static void applyCompressFailure(SubmitDialog dialog, String msg) {
        dialog.showCompressFailure(msg);
    }

    public static void applyCompressProgress(SubmitDialog dialog, int subProgress) {
        dialog.setCompressProgress(subProgress);
    }

    /**
     * Ignores the dialog and just shows a toast.
     */
    public static void applyStatusMessage(SubmitDialog dialog, String msg) {
        MessageUtils.showToast(msg);
    }

    public static void applyUploadFailure(SubmitDialog dialog, String msg) {
        dialog.showUploadFailure(msg);
    }

    public static void applyUploadProgress(SubmitDialog dialog, int subProgress) {
        dialog.setUploadProgress(subProgress);
    }

    public static AliyunICrop getCropper(SubmitDialog dialog) {
        return dialog.mPro;
    }

    public static List<ComplexFieldVo> getImageList(SubmitDialog dialog) {
        return dialog.imageList;
    }

    public static TextView getSubmitFailedText(SubmitDialog dialog) {
        return dialog.tvSubmitFailed;
    }

    public static ImageView getSubmitIcon(SubmitDialog dialog) {
        return dialog.ivSubmit;
    }

    public static TextView getSubmitRetryText(SubmitDialog dialog) {
        return dialog.tvSubmitRetry;
    }

    public static List<ComplexFieldVo> getVideoList(SubmitDialog dialog) {
        return dialog.videoList;
    }

    /**
     * Clearing hasError brings back the confirmation prompt on cancel.
     */
    public static void setHasError(SubmitDialog dialog, boolean hasError) {
        dialog.hasError = hasError;
    }

    /**
     * The trigger* accessors re-enter the stage methods, and each of those checks stopped first.
     */
    public static void triggerCompressImages(SubmitDialog dialog) {
        dialog.compressImages();
    }

    public static void triggerCompressVideos(SubmitDialog dialog) {
        dialog.compressVideos();
    }

    public static void triggerFileUpload(SubmitDialog dialog) {
        dialog.uploadFiles();
    }

    public static void triggerImageUpload(SubmitDialog dialog) {
        dialog.uploadImages();
    }

    public static void triggerVideoCoverPrepare(SubmitDialog dialog) {
        dialog.prepareVideoCover();
    }

    public static void triggerVideoCoverUpload(SubmitDialog dialog) {
        dialog.uploadVideoCover();
    }

    public static void triggerVideoUpload(SubmitDialog dialog) {
        dialog.uploadVideos();
    }

    // Accessors used by this screen's helpers.
    public static void applyStatusText(SubmitDialog dialog, String text) {
        // Sets the text of the submit failure label only; its visibility is left unchanged.
        dialog.tvSubmitFailed.setText(text);
    }

    /**
     * Stores the cropper that getCropper returns.
     */
    public static void setCropper(SubmitDialog dialog, com.aliyun.crop.supply.AliyunICrop cropper) {
        dialog.mPro = cropper;
    }
}
