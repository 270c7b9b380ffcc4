/*
 * Shows a cached advertisement image with a round countdown, then opens HomeActivity. initData
 * parses the ad JSON saved in UserPrefs. onDataReady either leaves at once when there is no ad or
 * image, or records a timestamp and starts a Timer that schedules an AdvertCountdownTask every 100
 * ms. The static accessors let that task and the handler reach the counter, timer and progress
 * view. Tapping the progress view skips to home, and tapping the check button cancels the
 * countdown and then opens the ad's link page or target.
 */
package com.sylefen.saas_reconfiguration.modules.login.activity;

import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.lib.kj.BindView;
import com.sylefen.saas_reconfiguration.modules.home.activity.HomeActivity;
import com.sylefen.saas_reconfiguration.modules.login.bean.AdvertisementInfoBean;
import com.sylefen.saas_reconfiguration.modules.usercenter.activity.H5Activity;
import com.sylefen.saas_reconfiguration.view.V4_RoundProgressView;

import app.activity.launch.ActivityNavigator;
import app.base.BaseActivity2;
import app.login.callback.AdvertCountdownTask;
import app.login.callback.AdvertProgressHandler;
import app.preferences.UserPrefs;
import app.ui.util.GsonUtils;
import app.ui.util.ImageLoader;

import java.util.Timer;

public class AdvertisingActivity extends BaseActivity2 {
    @BindView(id = R.id.iv_advertising)
    public ImageView adImage;
    @BindView(id = R.id.item_task_progress, click = true)
    public V4_RoundProgressView progressView;
    @BindView(id = R.id.bt_check, click = true)
    public TextView checkButton;
    public Timer countdownTimer;
    public AdvertisementInfoBean adInfo;
    /**
     * Maximum of the round progress view, applied in initView.
     */
    public int maxProgress = 50;
    /**
     * Number of countdown ticks so far, advanced through nextElapsed.
     */
    public int elapsedTicks = 0;
    public Handler handler = new AdvertProgressHandler(this);
    /**
     * Guards goHome so that HomeActivity is started and finish is called only once, even if goHome
     * runs again.
     */
    public boolean navigated = false;

    public static Handler getHandler(AdvertisingActivity act) {
        return act.handler;
    }

    public static int getElapsed(AdvertisingActivity act) {
        return act.elapsedTicks;
    }

    public static int nextElapsed(AdvertisingActivity act) {
        // Post-increment: returns the count before the tick, so the first call yields 0.
        return act.elapsedTicks++;
    }

    public static Timer getTimer(AdvertisingActivity act) {
        return act.countdownTimer;
    }

    public static V4_RoundProgressView getProgressView(AdvertisingActivity act) {
        return act.progressView;
    }

    @Override
    public void onDataReady() {
        super.onDataReady();
        // A missing ad or an empty image URL leaves nothing to show, so the timer is never created
        // on this path.
        if (adInfo == null || TextUtils.isEmpty(adInfo.getActivityImg())) {
            goHome();
        } else {
            // Saves the current time in milliseconds before the ad is shown.
            UserPrefs.putLong2("V4U039", System.currentTimeMillis());
            initView();
        }
    }

    @Override
    public void initData() {
        super.initData();
        String jsonAdData = UserPrefs.getString5("V4U040", "");
        adInfo = GsonUtils.fromJson2(jsonAdData, AdvertisementInfoBean.class);
    }

    public final void initView() {
        // The check button stays hidden unless a GG_LINK ad has a URL or a GG_HD ad has a non-zero
        // activity id.
        if (adInfo != null
                && (("GG_LINK".equals(adInfo.getActivityType()) && !TextUtils.isEmpty(adInfo.getActivityUrl()))
                || ("GG_HD".equals(adInfo.getActivityType()) && adInfo.getActivityId() != 0))) {
            checkButton.setVisibility(View.VISIBLE);
        }
        ImageLoader.loadPlaceholderImage(adImage, adInfo.getActivityImg());
        progressView.setRoundMaxProgress(maxProgress);
        countdownTimer = new Timer();
        AdvertCountdownTask task = new AdvertCountdownTask(this);
        // The first tick runs immediately, then one runs every 100 ms on the Timer's own
        // background thread.
        countdownTimer.schedule(task, 0, 100);
    }

    @Override
    public void setLayout() {
        setContentView(R.layout.act_advertising);
    }

    public void goHome() {
        if (navigated) {
            return;
        }
        navigated = true;
        startActivity(new Intent(context, HomeActivity.class));
        finish();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.item_task_progress:
                countdownTimer.cancel();
                goHome();
                break;
            case R.id.bt_check:
                countdownTimer.cancel();
                String type = adInfo.getActivityType();
                char c = 255;
                // Each hash case still confirms the exact string with equals, so any other type
                // leaves c at 255 and no branch runs. In that case the countdown stays cancelled.
                switch (type.hashCode()) {
                    case 710992889:
                        if (type.equals("GG_LINK")) {
                            c = 0;
                        }
                        break;
                    case 67778747:
                        if (type.equals("GG_HD")) {
                            c = 1;
                        }
                        break;
                }
                switch (c) {
                    case 0:
                        if (!TextUtils.isEmpty(adInfo.getActivityUrl())) {
                            Intent intent1 = new Intent(context, HomeActivity.class);
                            Intent intent2 = new Intent(this, H5Activity.class);
                            intent2.putExtra("url", adInfo.getActivityUrl());
                            // Home is placed under the H5 page in the task, so leaving the page
                            // lands on home. This path finishes directly rather than through
                            // goHome, so navigated is not set.
                            startActivities(new Intent[]{intent1, intent2});
                            finish();
                        } else {
                            goHome();
                        }
                        break;
                    case 1:
                        // A zero object id falls back to home; otherwise
                        // ActivityNavigator.fetchAndOpen is called and this activity stays open.
                        if (adInfo.getObjectId() != 0) {
                            ActivityNavigator.fetchAndOpen(context,
                                    String.valueOf(adInfo.getObjectId()), "GG",
                                    String.valueOf(adInfo.getActivityId()));
                        } else {
                            goHome();
                        }
                        break;
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The timer is still null when onDataReady went straight home, so it is checked before
        // cancelling.
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
    }
}
