/*
 * Shows one image full-screen, either from a decrypted offline copy of a downloaded course file or
 * loaded from resUrl, and tracks how long a course image is viewed. initData reads the intent
 * extras and, for a course, starts an IdleTimer. onDataReady then picks the image source: an
 * existing decrypted copy, an asynchronous decrypt whose result comes back through
 * downloadCallback, or the URL. A one-second timer runs only while the screen is resumed. Leaving
 * through back or the close button goes through tryFinish, which may first ask the server to
 * complete the class item.
 */
package com.sylefen.saas_reconfiguration.modules.course.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bm.library.PhotoView;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;
import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.lib.kj.BindView;
import com.sylefen.saas_reconfiguration.modules.base.view.WatermarkView;
import com.sylefen.saas_reconfiguration.modules.usercenter_download.db.DownloadInfo;

import app.crypto.DecryptTask;
import app.crypto.FileCrypto;
import app.preferences.CompanyPrefs;
import app.preferences.UserPrefs;
import app.dialog.LoadingDialog;
import app.base.BaseActivity2;
import app.course.callback.ShowImgDownloadListener;
import app.course.callback.ShowImgErrorCallback;
import app.course.callback.ShowImgTimerConsumer;
import app.study.course.IdleTimer;
import app.study.course.CourseReadTimeUtils;
import course.resource.ResourceRequester;
import app.ui.util.CommonUtils;
import app.ui.util.DbHelper;
import app.ui.util.EventPoster;
import app.ui.util.FileUtils2;
import app.ui.util.ImageLoader;
import app.usercenter.download.util.DownloadFiles;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class ShowImgActivity extends BaseActivity2 {

    /**
     * Sentinel for "no read session"; every read-time call below is guarded by startReadTime > 0,
     * so the default -1 skips them.
     */
    private final int DEFAULT_READ_COURSE_TIME = -1;

    @BindView(id = R.id.img)
    public PhotoView photoView;
    @BindView(id = R.id.mWatermarkView)
    public WatermarkView watermarkView;
    @BindView(click = true, id = R.id.close)
    public View            closeButton;
    public String     resUrl;

    public LoadingDialog loader;

    public String        courseId;
    public IdleTimer studyTracker;
    public Disposable timer;

    public long          classId;
    public long          eventResId;

    /**
     * Changed only through getAndIncrementViewCount; tryFinish compares it with
     * CourseReadTimeUtils.getMinReadTime().
     */
    public long          viewCount    = 0;

    public static void start(Context context, String imgResUrl) {
        Intent intent = new Intent(context, ShowImgActivity.class);
        intent.putExtra("resUrl", imgResUrl);
        context.startActivity(intent);
    }

    public long                         startReadTime     = DEFAULT_READ_COURSE_TIME;

    /**
     * Built once per activity with this activity as host; it is the listener
     * FileCrypto.startDecrypt reports to when an encrypted download is decrypted.
     */
    public DecryptTask.DecryptListener  downloadCallback  = new ShowImgDownloadListener(this);

    public final void showImage(String imgPath) {
        ImageLoader.loadPlaceholderImage(photoView, imgPath);
    }

    @Override
    public void onDataReady() {
        super.onDataReady();
        trackBehavior("查看图片", null);
        // The watermark is shown only when the caller passes the extra as true; a missing extra
        // hides it.
        boolean watermark = getIntent().getBooleanExtra("watermark", false);
        watermarkView.setVisibility(watermark ? View.VISIBLE : View.GONE);
        closeButton.setOnClickListener(this);
        this.photoView.enable();
        // FIT_START scales the whole image to fit the view and aligns it to the start edge instead
        // of centring it.
        this.photoView.setScaleType(ImageView.ScaleType.FIT_START);
        // Prefer the downloaded copy of the course image when one exists
        if (!TextUtils.isEmpty(courseId)) {
            String userId = UserPrefs.getUserId();
            String orgId = CompanyPrefs.getCompanyStatus();
            List<DownloadInfo> downloadInfos = new ArrayList<>();
            try {
                // A DbException leaves downloadInfos as the empty list, so the method falls
                // through to loading resUrl.
                downloadInfos = DbHelper.getDb().findAll(Selector.from(DownloadInfo.class).where("courseId", "=", courseId)
                        .and("orgId", "=", orgId).and("userId", "=", userId));
            } catch (DbException e) {
                e.printStackTrace();
            }
            if (!CommonUtils.isCollectionEmpty(downloadInfos)) {
                // Only the first matching record is used when several rows share this course, org
                // and user.
                DownloadInfo info = downloadInfos.get(0);
                final String dir = DownloadFiles.getEncryptedPath(info);
                File file = new File(dir);
                // The decrypted copy lives at <cache>/offline/<courseId>/<fileName>; the decrypt
                // branch below writes to that same path, so a later visit finds it here.
                String offlinePath = FileUtils2.getCachePath() + "/offline" + File.separator + courseId;
                File f = new File(offlinePath);
                if ((f.exists())) {
                    File dataFile = new File(offlinePath + File.separator + info.getFileName());
                    if (dataFile.exists()) {
                        showImage(dataFile.getPath());
                        // Returning here skips the URL load, the timer start and the read-time
                        // post at the end of this method.
                        return;
                    }
                }
                if (file.exists()) {
                    if (!f.exists()) {
                        f.mkdirs();
                    }

                    // Decrypt the stored file into the offline folder, then show it from the callback
                    if (info.getSuffix().equals("png") || info.getSuffix().equals("jpg") ||
                            info.getSuffix().equals("gif")) {
                        String decryptPath = offlinePath + File.separator + info.getFileName();
                        FileCrypto.startDecrypt(file, decryptPath, downloadCallback);
                        return;
                    } else {
                        showMessage(getString(R.string.show_img_activity_001));
                    }
                }
            }
        }
        // Reached when there is no course, no download record, no encrypted file, or a suffix that
        // is not an image.
        ImageLoader.loadPicture(photoView, resUrl);
        if (!TextUtils.isEmpty(courseId)) {
            startTimer();
        }

        if (!TextUtils.isEmpty(courseId) && startReadTime > 0) {
            // Passes 0L as the third argument for the read session identified by courseId and
            // startReadTime.
            EventPoster.postReadTime(courseId, startReadTime, 0L);
        }
    }

    @Override
    public void initData() {
        super.initData();
        this.resUrl = getIntent().getStringExtra("resUrl");
        this.courseId = getIntent().getStringExtra("courseId");
        // Both ids default to 0, so without eventResId tryFinish always takes the plain finish
        // branch.
        this.classId = getIntent().getLongExtra("classId", 0L);
        this.eventResId = getIntent().getLongExtra("eventResId", 0L);

        if (!TextUtils.isEmpty(courseId)) {
            // startReadTime is read only for a course; without courseId it stays -1 and all
            // read-time calls are skipped.
            startReadTime = getIntent().getLongExtra("startReadCourseTime", DEFAULT_READ_COURSE_TIME);
            this.studyTracker = new IdleTimer(courseId);
            this.studyTracker.startTimer();
        }
    }

    @Override
    public void setLayout() {
        setContentView(R.layout.show_img_activity);
    }

    public final void tryFinish() {
        final boolean canFinishItem = getIntent().getBooleanExtra("canFinishItem", false);
        // All three conditions must hold, e.g. eventResId 12, canFinishItem true and viewCount 10
        // against a minimum of 10 sends the request; at viewCount 9 the screen just finishes.
        if (eventResId > 0 && viewCount >= CourseReadTimeUtils.getMinReadTime() && canFinishItem) {
            // The loading dialog is shown before the request, and ShowImgErrorCallback receives
            // the result instead of finish being called here.
            showLoading();
            ResourceRequester.requestResource(classId, eventResId, 0, new ShowImgErrorCallback(this));
        } else {
            finish();
        }
    }

    public final void startTimer() {
        // The non-null check keeps a second interval from subscribing; onPause disposes and nulls
        // the field so onResume can start a fresh one.
        if (timer != null) {
            return;
        }
        // Emits first after one second and then every second, delivered on the main thread to
        // ShowImgTimerConsumer.
        timer = Observable.interval(1L, 1L, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).
                subscribe(new ShowImgTimerConsumer(this));
    }

    @Override
    public void onBackPressed() {
        tryFinish();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.close) {
            tryFinish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The tracker exists only for a course; reportIdle runs before cancelTimer so the final
        // period is reported before the timer stops.
        if (this.studyTracker != null) {
            this.studyTracker.reportIdle();
            this.studyTracker.cancelTimer();
        }
        if (this.timer != null) {
            this.timer.dispose();
            this.timer = null;
        }
        if (!TextUtils.isEmpty(courseId) && startReadTime > 0) {
            CourseReadTimeUtils.pauseReadTimer2(courseId, startReadTime);
        }
        trackBehavior("查看图片", "页面关闭");
    }

    @Override
    public void onPause() {
        super.onPause();
        if (this.timer != null) {
            this.timer.dispose();
            this.timer = null;
        }
        // Paired with continueReadTimer2 in onResume, so read time pauses while the screen is
        // hidden.
        if (!TextUtils.isEmpty(courseId) && startReadTime > 0) {
            CourseReadTimeUtils.pauseReadTimer2(courseId, startReadTime);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!TextUtils.isEmpty(courseId)) {
            startTimer();
        }
        if (!TextUtils.isEmpty(courseId) && startReadTime > 0) {
            CourseReadTimeUtils.continueReadTimer2(courseId, startReadTime);
        }
    }

    // ---- accessors used by the helper classes ----

    public static LoadingDialog getLoader(ShowImgActivity activity) { return activity.loader; }
    /**
     * Returns the value just assigned, so callers can set and use the dialog in one expression.
     */
    public static LoadingDialog setLoader(ShowImgActivity activity, LoadingDialog v) { return activity.loader = v; }
    public void dismissLoading() { this.dismissProgressDialog(); }
    public static Context getHostContext(ShowImgActivity activity) { return activity; }
    public static void showImageFor(ShowImgActivity activity, String imgPath) { activity.showImage(imgPath); }
    /**
     * Post-increment: with viewCount at 4 this returns 4 and leaves the field at 5.
     */
    public static long getAndIncrementViewCount(ShowImgActivity activity) { return activity.viewCount++; }
    public static void showToast(ShowImgActivity activity, String msg) { activity.showMessage(msg); }
}
