/*
 * Shows a course page in a web view from one of three sources: an offline copy decrypted from a
 * finished download, the resource URL with auth parameters appended, or HTML text passed in the
 * intent. onDataReady picks the source; tryLoadOffline looks up the download record and either
 * loads an already decrypted page from the cache folder or starts decryption whose listener takes
 * over. As in the HTML5 screen, a one-second timer runs while resumed, tickCount decides whether
 * leaving sends a completion request, and the lifecycle methods pause and resume the shared read
 * timer.
 */
package com.sylefen.saas_reconfiguration.modules.course.activity;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;
import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.lib.kj.BindView;
import com.sylefen.saas_reconfiguration.modules.base.view.WatermarkView;
import com.sylefen.saas_reconfiguration.modules.usercenter_download.db.DownloadInfo;
import com.sylefen.saas_reconfiguration.view.V4_HeaderViewDark;

import app.preferences.CompanyPrefs;
import app.preferences.UserPrefs;
import app.base.BaseActivity2;
import app.course.callback.DisplayHtmlDelayTask;
import app.course.callback.DisplayHtmlDownloadListener;
import app.course.callback.DisplayHtmlFinishCallback;
import app.course.callback.HtmlPageCallback;
import app.study.course.CourseReadTimeUtils;
import app.study.course.H5UrlUtils;
import app.usercenter.download.util.DownloadFiles;
import course.resource.ResourceRequester;
import app.webview.CustomWebView;
import app.dialog.LoadingDialog;
import app.ui.util.CommonUtils;
import app.ui.util.DbHelper;
import app.ui.util.EventPoster;
import app.ui.util.FileUtils2;
import app.crypto.FileCrypto;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class DisplayHtmlActivity extends BaseActivity2
{
    @BindView(id = R.id.mV4_HeaderView_Dark)
    public V4_HeaderViewDark headerView;

    @BindView(id = R.id.webview_container)
    public LinearLayout containerLayout;

    @BindView(id = R.id.mWatermarkView)
    public WatermarkView watermarkView;

    /**
     * Created in onDataReady rather than initData, so it is null until then; tryLoadOffline and
     * onDestroy use it after that point.
     */
    public CustomWebView webView;

    public String courseId;
    public String resType;
    public String resUrl;
    public String title;
    /**
     * HTML text shown directly when there is no URL to load.
     */
    public String resContent;
    public long classId;
    public long eventResId;

    public Disposable disposable;
    public long tickCount = 0;
    public long startReadTime = -1L;
    /**
     * Name of the decrypted page, resName plus ".html", set by tryLoadOffline once a download
     * record is found and read back through getFileName.
     */
    public String fileName;
    /**
     * Held here only; the helper classes store and read it through setDownloadTask and
     * getDownloadTask.
     */
    public LoadingDialog downloadTask;

    @Override
    public void setLayout()
    {
        setContentView(R.layout.act_display_html);
    }

    @Override
    public void initData()
    {
        super.initData();
        courseId = getIntent().getStringExtra("courseId");
        resType = getIntent().getStringExtra("resType");
        resUrl = getIntent().getStringExtra("resUrl");
        resContent = getIntent().getStringExtra("resContent");
        title = getIntent().getStringExtra("title");
        classId = getIntent().getLongExtra("classId", 0);
        eventResId = getIntent().getLongExtra("eventResId", 0);
        // Auth parameters are appended once here, so every later use of resUrl, cookies and
        // loading included, sees the extended URL.
        resUrl = H5UrlUtils.appendAuthParams(resUrl);

        if (!TextUtils.isEmpty(courseId))
        {
            startReadTime = getIntent().getLongExtra("startReadCourseTime",
                    -1L);
        }
    }

    /**
     * 判断是否完成课程，以及是否还允许完成该课程。
     */
    public final void finishOrComplete()
    {
        boolean canFinishItem = getIntent().getBooleanExtra("canFinishItem",
                false);

        // All three must hold: with eventResId 12, tickCount 31, a minimum of 30 and the flag set,
        // the request is sent; with eventResId 0, the default, the screen just closes.
        if (eventResId > 0 && tickCount >= CourseReadTimeUtils.getMinReadTime()
                && canFinishItem)
        {
            showLoading();
            ResourceRequester.requestResource(classId, eventResId, 0,
                    new DisplayHtmlFinishCallback(this));
        }
        else
        {
            finish();
        }
    }

    @Override
    public void onBackPressed()
    {
        // finishOrComplete closes the screen itself or leaves that to DisplayHtmlFinishCallback,
        // so the default back handling is not run.
        finishOrComplete();
    }

    @Override
    public void onDestroy()
    {
        // The web view layout is detached from the container and its children removed before
        // destroy is called on it.
        containerLayout.removeView(webView.getLayout());
        webView.removeAllViews();
        webView.destroy();
        super.onDestroy();
        // The timer is disposed here as well as in onPause; the null check makes a second disposal
        // a no-op.
        if (disposable != null)
        {
            disposable.dispose();
            disposable = null;
        }

        if (!TextUtils.isEmpty(courseId) && startReadTime > 0)
        {
            CourseReadTimeUtils.pauseReadTimer2(courseId, startReadTime);
        }

        trackBehavior("HTMLWORD", "页面关闭");
    }

    @Override
    public void onPause()
    {
        super.onPause();
        // Stopping the timer on pause means tickCount only grows while the page is in front.
        if (disposable != null)
        {
            disposable.dispose();
            disposable = null;
        }

        if (!TextUtils.isEmpty(courseId) && startReadTime > 0)
        {
            CourseReadTimeUtils.pauseReadTimer2(courseId, startReadTime);
        }
    }

    @Override
    public void onResume()
    {
        super.onResume();

        if (!TextUtils.isEmpty(courseId))
        {
            // startTimer returns at once if onDataReady already started the timer, so the two
            // calls never create two subscriptions.
            startTimer();
        }

        if (!TextUtils.isEmpty(courseId) && startReadTime > 0)
        {
            CourseReadTimeUtils.continueReadTimer2(courseId, startReadTime);
        }
    }

    public final void startTimer()
    {
        if (disposable != null)
        {
            return;
        }
        // interval(1, 1, SECONDS) emits first after one second and then every second; observeOn
        // delivers each tick on the main thread.
        disposable = Observable
                .interval(1, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisplayHtmlDelayTask(this));
    }

    @Override
    public void onDataReady()
    {
        super.onDataReady();

        trackBehavior("HTMLWORD", null);

        watermarkView.setVisibility(getIntent().getBooleanExtra("watermark",
                false) ? View.VISIBLE : View.GONE);

        headerView.setup(title, new HtmlPageCallback(this));

        webView = new CustomWebView(context);

        containerLayout.addView(webView.getLayout());

        // Inline HTML is shown only when resUrl is empty and resContent is not; any URL, even with
        // content present, goes down the URL path.
        if (!TextUtils.isEmpty(resUrl) || TextUtils.isEmpty(resContent))
        {
            // A local copy wins: the online URL is loaded only when tryLoadOffline returns false.
            if (!tryLoadOffline())
            {
                // 浏览器处理
                webView.setCookies(resUrl);
                webView.loadUrl(resUrl);
            }

            // The timer and the read-time report start only on the URL path here, though onResume
            // also starts the timer whenever a course id is set.
            if (!TextUtils.isEmpty(courseId))
            {
                startTimer();
            }

            if (!TextUtils.isEmpty(courseId) && startReadTime > 0)
            {
                EventPoster.postReadTime(courseId, startReadTime, 0L);
            }
        }
        else
        {
            // 内容用HTML展示
            webView.loadDataWithBaseURL(null, resContent, "text/html", "UTF-8", null);
        }
    }

    /**
     * 尝试读取离线数据
     * 
     * @return 是否使用过离线数据
     */
    public final boolean tryLoadOffline()
    {
        // Offline copies are stored per course, so without a course id there is nothing to look
        // up.
        if (TextUtils.isEmpty(courseId))
        {
            return false;
        }

        String userId = UserPrefs.getUserId();
        String orgId = CompanyPrefs.getCompanyStatus();

        // Starts empty so that a DbException leaves the list empty and the method falls through to
        // false.
        List<DownloadInfo> downloadInfoList = new ArrayList<DownloadInfo>();
        try
        {
            // Only records of this course, organisation and user with status 1 match; the first
            // match is used below.
            downloadInfoList = DbHelper.getDb().findAll(
                    Selector.from(DownloadInfo.class)
                            .where("courseId", "=", courseId)
                            .and("orgId", "=", orgId)
                            .and("userId", "=", userId)
                            .and("status", "=", 1));
        }
        catch (DbException e)
        {
            e.printStackTrace();
        }

        if (!CommonUtils.isCollectionEmpty(downloadInfoList))
        {
            DownloadInfo info = downloadInfoList.get(0);
            String encryptedFilePath = DownloadFiles.getEncryptedPath(info);
            File encryptedFile = new File(encryptedFilePath);

            // Decrypted pages live under the cache path in offline/<courseId>, e.g. course 42 with
            // resName Intro gives offline/42/Intro.html.
            String offlinePath = FileUtils2.getCachePath() + "/offline"
                    + File.separator + courseId;
            File offlineFile = new File(offlinePath);
            fileName = info.getCourse().getResName() + ".html";
            // A page decrypted earlier is loaded straight from disk without decrypting again.
            if (offlineFile.exists())
            {
                File htmlFile = new File(offlinePath + File.separator + fileName);
                if (htmlFile.exists())
                {
                    webView.loadUrl("file://" + htmlFile.getPath());
                    return true;
                }
            }

            // If the encrypted download exists, decryption starts and true is returned at once, so
            // the caller does not load the URL while the listener prepares the page.
            if (encryptedFile.exists())
            {
                if (!offlineFile.exists())
                {
                    // The folder must exist before the decrypted file can be written into it.
                    offlineFile.mkdirs();
                }
                // The output uses the same name that the cache check looks for, resName plus
                // ".html"; a packed page (resType with "5") keeps its own name, as the listener
                // unzips it beside itself and loads resName plus ".html" from what came out.
                FileCrypto.startDecrypt(encryptedFile,
                        offlinePath + File.separator + (resType != null && resType.contains("5") ? info.getFileName() : fileName),
                        new DisplayHtmlDownloadListener(this));

                return true;
            }
        }

        // No matching record or no encrypted file on disk, so the caller falls back to resUrl.
        return false;
    }

    // ---- accessors used by the helper classes ----

    public static String getCourseId(DisplayHtmlActivity activity) { return activity.courseId; }
    public static LoadingDialog getDownloadTask(DisplayHtmlActivity activity) { return activity.downloadTask; }
    public static String getFileName(DisplayHtmlActivity activity) { return activity.fileName; }
    public static String getResType(DisplayHtmlActivity activity) { return activity.resType; }
    public static String getResUrl(DisplayHtmlActivity activity) { return activity.resUrl; }
    public static CustomWebView getWebView(DisplayHtmlActivity activity) { return activity.webView; }
    /**
     * Returns the value it has just stored.
     */
    public static LoadingDialog setDownloadTask(DisplayHtmlActivity activity, LoadingDialog v) { return activity.downloadTask = v; }
    /**
     * The activity itself serves as the Context.
     */
    public static Context getContext(DisplayHtmlActivity activity) { return activity; }
    public static void checkFinish(DisplayHtmlActivity activity) { activity.finishOrComplete(); }
    /**
     * Pre-increments, so a first call turns 0 into 1 and returns 1.
     */
    public static long nextTick(DisplayHtmlActivity activity) { return ++activity.tickCount; }
    public static void showMessage(DisplayHtmlActivity activity, String msg) { activity.showMessage(msg); }
}
