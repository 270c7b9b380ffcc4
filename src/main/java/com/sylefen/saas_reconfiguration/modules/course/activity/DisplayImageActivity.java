/*
 * Shows a course's numbered page images in a swipeable pager. When the current user and
 * organisation have a decrypted offline copy, the pages come from that copy; otherwise they come
 * from the remote resUrl. initData reads the intent extras and, for course reads, starts an
 * IdleTimer. onDataReady builds the view, chooses offline or online pages, restores the saved page
 * from a PPTRecord and starts a one-second RxJava tick. onPause and onResume stop and restart that
 * tick and pause or continue the course read timer, and onDestroy reports and tears them down.
 * Back goes through reportAndFinish, and callback classes in another package reach the activity
 * through the static accessors at the bottom.
 */
package com.sylefen.saas_reconfiguration.modules.course.activity;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Handler;
import android.provider.Settings;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import com.bm.library.PhotoView;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;
import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.lib.kj.BindView;
import com.sylefen.saas_reconfiguration.modules.base.view.WatermarkView;
import com.sylefen.saas_reconfiguration.modules.course.db.PPTRecord;
import com.sylefen.saas_reconfiguration.modules.usercenter_download.db.DownloadInfo;
import com.sylefen.saas_reconfiguration.view.V4_HeaderViewDark;
import com.sylefen.saas_reconfiguration.view.V4_SafeViewPager;

import app.ui.util.CommonUtils;
import app.ui.util.DbHelper;
import app.ui.util.EventPoster;
import app.ui.util.FileUtils2;
import app.ui.util.ImageLoader;
import app.ui.util.LocalDbHelper;
import app.crypto.FileCrypto;
import app.dialog.LoadingDialog;
import app.util.MessageUtils;
import app.base.BaseActivity2;
import app.preferences.CompanyPrefs;
import app.preferences.UserPrefs;
import app.course.callback.DisplayImageAnimationRunnable;
import app.course.callback.DisplayImageCloseCallback;
import app.course.callback.DisplayImageDelayTask;
import app.course.callback.DisplayImageFadeInListener;
import app.course.callback.DisplayImageFadeOutListener;
import app.course.callback.DisplayImagePageChangeListener;
import app.course.callback.DisplayImageStartTask;
import app.course.callback.DisplayImageUploadCallback;
import app.study.course.CourseReadTimeUtils;
import app.study.course.IdleTimer;
import app.usercenter.download.util.DownloadFiles;
import course.resource.ResourceRequester;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class DisplayImageActivity extends BaseActivity2 {
    /**
     * Created in initData only when courseId is non-empty, and every later use sits under the same
     * courseId check.
     */
    public IdleTimer readRecorder;

    @BindView(id = R.id.vp_main)
    public V4_SafeViewPager viewPager;
    @BindView(id = R.id.tv_page_num)
    public TextView pageNumView;
    @BindView(id = R.id.ll_header)
    public V4_HeaderViewDark header;
    @BindView(id = R.id.mWatermarkView)
    public WatermarkView watermarkView;

    public PagerAdapter pagerAdapter;
    /**
     * Page image locations, rebuilt by loadPageUrls. The pager adapter reads its count and items
     * straight from this list, so it must be filled before setAdapter, or the adapter must be
     * notified after it changes.
     */
    public List<String> imageUrls = new ArrayList<>();
    public LayoutInflater inflater;
    public String title;
    public String courseId;
    public LoadingDialog resourceInfo;
    public String resType;
    public String pagesText;
    public String resUrl;
    /**
     * Comes from the "pages" extra and stays 0 when that extra is missing. A value of 0 gives an
     * empty pager and makes hasAllPages return true without checking any file.
     */
    public int pageCount = 0;
    public PPTRecord pptRecord;

    /**
     * Compared with CourseReadTimeUtils.getMinReadTime() in reportAndFinish. It is raised through
     * getAndIncrementPageViews.
     */
    public long pageViews = 0L;

    /**
     * Created with the activity on the main thread. onDestroy removes any pending hideRunnable
     * from it, and helpers get it through getHandler.
     */
    public Handler handler = new Handler();

    public Animation hideAnimation;
    public Animation showAnimation;
    public Runnable hideRunnable;
    /**
     * While true, toggleHeader ignores taps. Helpers change it through setHeaderLocked.
     */
    public boolean headerLocked;
    public List<File> cachedFiles;
    /**
     * Subscription to the one-second tick. Null means no tick is running, and startReadTimer
     * relies on that to avoid a second subscription.
     */
    public Disposable timerDisposable;

    // 用来结束事件的资源id
    public long eventResId;
    public long classId;
    /**
     * -1 means the caller passed no start time. Posting, pausing and continuing read time all
     * require a value above 0.
     */
    public long startReadTime = -1L;

    @Override
    public void setLayout() {
        setContentView(R.layout.act_display_image);
    }

    @Override
    public void initData() {
        super.initData();

        inflater = getLayoutInflater();

        title = getIntent().getStringExtra("title");
        courseId = getIntent().getStringExtra("courseId");
        resType = getIntent().getStringExtra("resType");
        pagesText = getIntent().getStringExtra("pages");
        resUrl = getIntent().getStringExtra("resUrl");

        classId = getIntent().getLongExtra("classId", 0L);
        eventResId = getIntent().getLongExtra("eventResId", 0L);

        // A non-numeric "pages" value makes parseInt throw NumberFormatException here.
        if (pagesText != null)
            pageCount = Integer.parseInt(pagesText);

        // 记录阅读时长
        if (!TextUtils.isEmpty(courseId)) {
            startReadTime = getIntent().getLongExtra("startReadCourseTime", -1L);

            // The idle timer exists only for course reads. onDestroy reports and cancels it under
            // the same non-empty courseId check.
            readRecorder = new IdleTimer(courseId);
            readRecorder.startTimer();
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            // Each page's PhotoView has the id iv_main and uses this activity as its click
            // listener, so tapping any page shows or hides the header.
            case R.id.iv_main:
                toggleHeader();
                break;
            default:
                break;
        }
    }

    /**
     * Finishes at once unless three things hold: a positive eventResId, pageViews at least the
     * minimum read time, and the canFinishItem extra set to true. For example, with eventResId 12,
     * pageViews 30, a minimum of 20 and canFinishItem true, it shows loading and requests the
     * resource with DisplayImageCloseCallback instead of finishing here.
     */
    public final void reportAndFinish() {
        boolean isComplete = getIntent().getBooleanExtra("canFinishItem", false);
        if (eventResId > 0 && pageViews >= CourseReadTimeUtils.getMinReadTime() && isComplete) {
            showLoading();
            ResourceRequester.requestResource(classId, eventResId, 0L, new DisplayImageCloseCallback(this));
        } else {
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back key-down is handled, so a held key with a repeat count above 0 does
        // not report again. Returning true stops the default back handling for this event.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            reportAndFinish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        reportAndFinish();
        super.onBackPressed();
    }

    /**
     * Returns true when the offline path takes over. Either an already decrypted folder was found
     * and pages were built from it, or decryption of the downloaded file was started with
     * DisplayImageUploadCallback. On the decryption path imageUrls is not filled here. Returns
     * false when there is no course id, no matching download record or no encrypted file, and
     * initView then falls back to online pages.
     */
    public final boolean loadOfflineImages() {
        if (TextUtils.isEmpty(courseId)) {
            return false;
        }

        String userId = UserPrefs.getUserId();
        String orgId = CompanyPrefs.getCompanyStatus();

        List<DownloadInfo> downloadInfos = new ArrayList<>();
        try {
            // Looks up download records of this course for the current user and organisation with
            // status 1. A DbException is printed and treated the same as finding no records.
            downloadInfos = DbHelper.getDb().findAll(
                    Selector.from(DownloadInfo.class).where("courseId", "=", courseId)
                            .and("orgId", "=", orgId).and("userId", "=", userId)
                            .and("status", "=", 1));
        } catch (DbException e) {
            e.printStackTrace();
        }

        if (CommonUtils.isCollectionEmpty(downloadInfos)) {
            return false;
        }
        // Only the first matching record is used.
        DownloadInfo downloadInfo = downloadInfos.get(0);
        String encryptFilePath = DownloadFiles.getEncryptedPath(downloadInfo);

        File encryptedFile = new File(encryptFilePath);
        // Decrypted pages go under <cache>/offline/<courseId>, so course 88 gives pages such as
        // .../offline/88/1.jpg.
        String targetFolderPath = FileUtils2.getCachePath() + "/offline" + File.separator + courseId;
        File targetFolder = new File(targetFolderPath);

        // An existing folder holding every page file is treated as an already decrypted copy, and
        // resUrl is switched to the local path so pages resolve to files.
        if (targetFolder.exists() && hasAllPages(targetFolder)) {
            resUrl = targetFolderPath;
            loadPageUrls();
            return true;
        }

        if (encryptedFile.exists()) {
            if (!targetFolder.exists()) {
                targetFolder.mkdirs();
            }
            // The decrypted output is written into that folder under the download's own file name.
            String targetFilePath = targetFolderPath + File.separator + downloadInfo.getFileName();
            FileCrypto.startDecrypt(encryptedFile, targetFilePath, new DisplayImageUploadCallback(this));
            return true;
        }
        return false;
    }

    /**
     * Checks for 1.jpg through pageCount.jpg. With pageCount 3 it needs 1.jpg, 2.jpg and 3.jpg.
     */
    private boolean hasAllPages(File folder) {
        for (int i = 1; i <= pageCount; i++) {
            if (!new File(folder, i + ".jpg").exists()) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void onDataReady() {
        super.onDataReady();
        initView();

        // The tick is started here and again in onResume. The null check in startReadTimer keeps
        // this to one subscription.
        if (!TextUtils.isEmpty(courseId)) {
            startReadTimer();
        }

        // The read-time event is posted only when the caller passed a start time.
        if (!TextUtils.isEmpty(courseId) && startReadTime > 0) {
            EventPoster.postReadTime(courseId, startReadTime, 0L);
        }
    }


    public final void initView() {
        trackBehavior("查看组图", null);
        watermarkView.setVisibility(getIntent().getBooleanExtra("watermark", false) ? View.VISIBLE : View.GONE);
        header.initHeader(title, new DisplayImageStartTask(this));

        // The hide runnable and both animations are created before pages load, because
        // toggleHeader uses the animations as soon as a page is tapped.
        hideRunnable = new DisplayImageAnimationRunnable(this);
        createAnimations();

        // The offline branch is empty because loadOfflineImages has already built the pages or
        // started decryption itself.
        if (loadOfflineImages()) {

        } else if (resUrl != null || resType != null) {
            // 在线数据
            loadPageUrls(); // 这里的resUrl是真实Url
        } else {
            MessageUtils.showToast(getString(R.string.scho_null_data));
        }

        // The adapter is attached only after the page list has been chosen, so getCount sees the
        // filled list at the first layout.
        pagerAdapter = new UrlPagerAdapter();
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new DisplayImagePageChangeListener(this));

        // 历史记录
        pptRecord = LocalDbHelper.findPPTRecord(UserPrefs.getUserId(), resUrl);
        if (pptRecord != null) {
            int page = pptRecord.getPage();
            // Page 0 is the default and out-of-range pages are ignored. With 5 pages, a saved page
            // 4 is restored and a saved page 5 is not.
            if (page > 0 && page < imageUrls.size()) {
                viewPager.setCurrentItem(page, false);
            }
        }
    }

    public final void startReadTimer() {
        if (timerDisposable != null) {
            return;
        }
        // Emits first after one second and then every second after that, delivered on the main
        // thread to DisplayImageDelayTask.
        timerDisposable = Observable.interval(1L, 1L, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisplayImageDelayTask(this));
    }

    @Override
    public void onPause() {
        super.onPause();

        // Disposing the subscription and clearing the field stops ticks while paused and lets
        // onResume start a new one.
        if (timerDisposable != null) {
            timerDisposable.dispose();
            timerDisposable = null;
        }

        // 记录阅读时长
        if (!TextUtils.isEmpty(courseId) && startReadTime > 0) {
            CourseReadTimeUtils.pauseReadTimer2(courseId, startReadTime);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Follows the sensor only when the system auto-rotate setting is on. Otherwise the
        // requested orientation is left as it was.
        boolean isOpen = Settings.System.getInt(getContentResolver(),
                Settings.System.ACCELEROMETER_ROTATION, 0) == 1;
        if (isOpen) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        }

        // 记录阅读时长
        if (!TextUtils.isEmpty(courseId)) {
            startReadTimer();
        }

        // 记录阅读时长
        if (!TextUtils.isEmpty(courseId) && startReadTime > 0) {
            CourseReadTimeUtils.continueReadTimer2(courseId, startReadTime);
        }
    }

    @Override
    public void onDestroy() {
        // Removing the pending hide runnable keeps it from running after the activity is
        // destroyed.
        if (hideRunnable != null) {
            handler.removeCallbacks(hideRunnable);
        }
        super.onDestroy();
        trackBehavior("查看组图", "页面关闭");

        // 记录阅读时长
        if (!TextUtils.isEmpty(courseId)) {
            // readRecorder is not null here because initData created it under the same check.
            readRecorder.reportIdle();
            readRecorder.cancelTimer();
        }

        if (timerDisposable != null) {
            timerDisposable.dispose();
            timerDisposable = null;
        }

        // 记录阅读时长
        if (!TextUtils.isEmpty(courseId) && startReadTime > 0) {
            CourseReadTimeUtils.pauseReadTimer2(courseId, startReadTime);
        }
    }

    /**
     * Builds pageCount URLs numbered from 1 under resUrl and resets the page label. With resUrl
     * "/cache/offline/88" and pageCount 3 it gives .../1.jpg, .../2.jpg and .../3.jpg, with the
     * label "1 / 3". Clearing the list first keeps a second call from duplicating pages.
     */
    public final void loadPageUrls() {

        imageUrls.clear();
        for (int i = 0; i < pageCount; i++) {
            String url = resUrl + "/" + (i + 1) + ".jpg";
            imageUrls.add(url);
        }
        pageNumView.setText("1 / " + imageUrls.size());
    }

    // 标题栏显示/隐藏的位移动画
    public final void createAnimations() {
        // The show animation slides the header from one of its own heights above its place down to
        // its place in 200 ms. The hide animation does the reverse.
        showAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, -1f, Animation.RELATIVE_TO_SELF, 0f);
        showAnimation.setDuration(200);
        showAnimation.setAnimationListener(new DisplayImageFadeInListener(this));
        hideAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, -1f);
        hideAnimation.setDuration(200);
        hideAnimation.setAnimationListener(new DisplayImageFadeOutListener(this));
    }

    public final void toggleHeader() {
        if (headerLocked) {
            return;
        }
        // The header's current visibility decides the direction. Clearing first cancels any
        // running animation before the new one starts.
        if (header.getVisibility() == View.GONE) {
            header.clearAnimation();
            header.startAnimation(showAnimation);
        } else {
            header.clearAnimation();
            header.startAnimation(hideAnimation);
        }
    }

    /**
     * Inflates a fresh page view for each position on demand and removes it when the pager
     * discards it. Pages outside the pager's kept range are therefore rebuilt and their images
     * reloaded when revisited.
     */
    private class UrlPagerAdapter extends PagerAdapter {

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            return imageUrls.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Inflated without a parent because it is added to the container by hand below, as
            // instantiateItem requires.
            View imageInfoView = inflater.inflate(R.layout.frg_display_image, null);
            PhotoView imageView = (PhotoView) imageInfoView.findViewById(R.id.iv_main);
            imageView.setOnClickListener(DisplayImageActivity.this);
            ImageLoader.loadPicture(imageView, imageUrls.get(position));
            container.addView(imageInfoView);

            return imageInfoView;
        }
    }

    // ---- accessors used by the helper classes ----

    public static List<File> getCachedFiles(DisplayImageActivity activity) { return activity.cachedFiles; }
    /**
     * These static accessors let the callback classes read and change this activity's fields. The
     * setters return the value they just assigned.
     */
    public static String getCourseId(DisplayImageActivity activity) { return activity.courseId; }
    public static Handler getHandler(DisplayImageActivity activity) { return activity.handler; }
    public static V4_HeaderViewDark getHeader(DisplayImageActivity activity) { return activity.header; }
    public static Animation getHideAnimation(DisplayImageActivity activity) { return activity.hideAnimation; }
    public static Runnable getHideRunnable(DisplayImageActivity activity) { return activity.hideRunnable; }
    public static List<String> getImageUrls(DisplayImageActivity activity) { return activity.imageUrls; }
    public static TextView getPageNumView(DisplayImageActivity activity) { return activity.pageNumView; }
    public static PagerAdapter getPagerAdapter(DisplayImageActivity activity) { return activity.pagerAdapter; }
    public static PPTRecord getPptRecord(DisplayImageActivity activity) { return activity.pptRecord; }
    public static IdleTimer getReadRecorder(DisplayImageActivity activity) { return activity.readRecorder; }
    public static String getResUrl(DisplayImageActivity activity) { return activity.resUrl; }
    public static LoadingDialog getResourceInfo(DisplayImageActivity activity) { return activity.resourceInfo; }
    public static List<File> setCachedFiles(DisplayImageActivity activity, List<File> v) { return activity.cachedFiles = v; }
    public static boolean setHeaderLocked(DisplayImageActivity activity, boolean v) { return activity.headerLocked = v; }
    public static LoadingDialog setResourceInfo(DisplayImageActivity activity, LoadingDialog v) { return activity.resourceInfo = v; }
    public static Context getContext(DisplayImageActivity activity) { return activity; }
    public static void invokeLoadPageUrls(DisplayImageActivity activity) { activity.loadPageUrls(); }
    public static void invokeReportAndFinish(DisplayImageActivity activity) { activity.reportAndFinish(); }
    public static void trackEvent(DisplayImageActivity activity, String key, String value) { activity.trackBehavior(key, value); }

    // ---- accessors used by the helper classes ----

    public static PPTRecord setPptRecord(DisplayImageActivity activity, PPTRecord v) { return activity.pptRecord = v; }
    public static String setResUrl(DisplayImageActivity activity, String v) { return activity.resUrl = v; }
    /**
     * Returns the count from before the increment, like pageViews++.
     */
    public static long getAndIncrementPageViews(DisplayImageActivity activity) { return activity.pageViews++; }
    public static void showMessage(DisplayImageActivity activity, String msg) { activity.showMessage(msg); }
}
