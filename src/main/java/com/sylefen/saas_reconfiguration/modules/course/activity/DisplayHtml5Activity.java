/*
 * Shows an HTML5 course page in a web view, either from the URL passed in the intent or, when none
 * is given, from an address requested from the server by course id. While the screen is resumed a
 * one-second interval timer runs, and tickCount, which nextTick raises by one, decides in
 * finishOrComplete whether leaving the screen first sends a completion request for the class
 * resource. The shared read timer, keyed by course id and the start time read in initData, is
 * paused in onPause and onDestroy and resumed in onResume.
 */
package com.sylefen.saas_reconfiguration.modules.course.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.lib.kj.BindView;
import com.sylefen.saas_reconfiguration.modules.base.view.WatermarkView;
import com.sylefen.saas_reconfiguration.view.V4_HeaderViewDark;

import app.preferences.CompanyPrefs;
import app.preferences.UserPrefs;
import app.base.BaseActivity2;
import app.course.callback.Html5LoadCallback;
import app.course.callback.Html5PageCallback;
import app.course.callback.Html5TickConsumer;
import app.course.callback.Html5WebCallback;
import app.study.course.CourseReadTimeUtils;
import course.resource.ResourceRequester;
import app.webview.CustomWebView;
import app.ui.util.CommonUtils;
import app.ui.util.EventPoster;
import app.http.callbacks.ApiClient;
import app.http.callbacks.ApiUrls;
import app.http.params.RequestParams;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

public class DisplayHtml5Activity extends BaseActivity2
{
    @BindView(id = R.id.mWatermarkView)
    public WatermarkView watermarkView;

    @BindView(id = R.id.webview_container)
    public LinearLayout containerLayout;

    @BindView(id = R.id.mV4_HeaderView_Dark)
    public V4_HeaderViewDark headerView;

    /**
     * Created in initData, so it already exists when onDataReady adds its layout to
     * containerLayout; it is destroyed in onDestroy.
     */
    public CustomWebView webView;

    public String courseId;
    public String title;
    public String resUrl;
    public long classId;
    public long eventResId;

    /**
     * Subscription of the one-second timer; null means no timer is running, which startTimer
     * checks so it never subscribes twice.
     */
    public Disposable disposable;
    /**
     * Count raised by nextTick; finishOrComplete compares it against
     * CourseReadTimeUtils.getMinReadTime().
     */
    public long tickCount = 0;
    /**
     * -1 means no shared read timer: it is only read from the intent when courseId is set, and
     * every read-time call below requires it to be above zero.
     */
    public long startReadTime = -1L;

    @Override
    public void setLayout()
    {
        setContentView(R.layout.act_display_html);
    }

    @Override
    public void initData()
    {
        super.initData();
        resUrl = getIntent().getStringExtra("resUrl");
        courseId = getIntent().getStringExtra("courseId");
        title = getIntent().getStringExtra("title");
        classId = getIntent().getLongExtra("classId", 0);
        eventResId = getIntent().getLongExtra("eventResId", 0);

        webView = new CustomWebView(context);

        if (!TextUtils.isEmpty(courseId))
        {
            startReadTime = getIntent().getLongExtra("startReadCourseTime", -1L);
        }
    }

    /**
     * 判断是否完成课程，以及是否还允许完成该课程。
     */
    public final void finishOrComplete()
    {
        // A missing extra defaults to false, so completion is only requested when the caller
        // explicitly allows it.
        boolean canFinishItem = getIntent().getBooleanExtra("canFinishItem",
                false);

        // All three must hold: with eventResId 12, tickCount 31, a minimum of 30 and the flag set,
        // the request is sent; with eventResId 0, the default, the screen just closes.
        if (eventResId > 0 && tickCount >= CourseReadTimeUtils.getMinReadTime()
                && canFinishItem)
        {
            // The loading indicator stays up while the request runs; Html5LoadCallback receives
            // this activity for the reply.
            showLoading();
            ResourceRequester.requestResource(classId, eventResId, 0,
                    new Html5LoadCallback(this));
        }
        else
        {
            finish();
        }
    }

    @Override
    public void onBackPressed()
    {
        // super.onBackPressed is not called: finishOrComplete closes the screen itself, or its
        // callback does once the completion request ends.
        finishOrComplete();
    }

    public final void fetchResourceUrl()
    {
        // Without a course id there is nothing to ask the server for, so only a message is shown
        // and the web view stays empty.
        if (TextUtils.isEmpty(courseId))
        {
            showMessage(getString(R.string.display_html_5_activity_001));
        }
        else
        {
            RequestParams params = new RequestParams();
            params.put("courseId", courseId + "");
            params.put("userId", UserPrefs.getUserId());
            params.put("orgId", CompanyPrefs.getCompanyStatus());

            // Nothing is loaded here; the reply goes to Html5WebCallback, which receives this
            // activity.
            ApiClient.post(ApiUrls.getHtmlCourseShowUrl(), params, new Html5WebCallback(
                    this));
        }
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
        trackBehavior("HTML5", "页面关闭");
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
        // delivers each tick on the main thread, where the consumer can touch the activity.
        disposable = Observable
                .interval(1, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Html5TickConsumer(this));
    }

    @Override
    public void onDataReady()
    {
        super.onDataReady();

        trackBehavior("HTML5", "");

        watermarkView.setVisibility(getIntent().getBooleanExtra("watermark",
                false) ? View.VISIBLE : View.GONE);

        headerView.setup(title, new Html5PageCallback(this));

        containerLayout.addView(webView.getLayout());

        // With no URL in the intent the page address is fetched first; otherwise cookies are set
        // for the URL before it loads, so the request carries them.
        if (CommonUtils.isNullOrEmptyText(resUrl))
        {
            fetchResourceUrl();
        }
        else
        {
            webView.setCookies(resUrl);
            webView.loadUrl(resUrl);
        }

        if (!TextUtils.isEmpty(courseId))
        {
            startTimer();
        }

        if (!TextUtils.isEmpty(courseId) && startReadTime > 0)
        {
            // Reports the read start with a value of 0, and only when a read timer exists for this
            // course.
            EventPoster.postReadTime(courseId, startReadTime, 0L);
        }
    }
    public static void checkFinish(DisplayHtml5Activity activity) { activity.finishOrComplete(); }
    /**
     * Pre-increments, so a first call turns 0 into 1 and returns 1.
     */
    public static long nextTick(DisplayHtml5Activity activity) { return ++activity.tickCount; }
    public static void showMessage(DisplayHtml5Activity activity, String msg) { activity.showMessage(msg); }
}
