/*
 * Shows the summary screen after a live broadcast ends. start() packs a LiveFinishResultVo into an
 * intent extra, and initData reads it back into finishResult. onDataReady then fills in the host's
 * avatar, name, duration and viewer count from it, and colours the count and the back button with
 * the accent colour. The back button closes the screen, while the look-more view opens
 * LiveListActivity and then closes this one.
 */
package com.sylefen.saas_reconfiguration.modules.live.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.lib.kj.BindView;
import com.sylefen.saas_reconfiguration.modules.live.bean.LiveFinishResultVo;

import app.base.BaseActivity2;
import app.ui.util.ImageLoader;
import app.ui.util.ThemeUtils;
import app.ui.util.TimeUtils;
import app.ui.util.ViewColorUtils;

/**
 * 直播结束界面
 */

public class LiveEndActivity extends BaseActivity2 {
    @BindView(id = R.id.mUserHead)
    public ImageView userHeadView;
    @BindView(id = R.id.mUserName)
    public TextView userNameView;
    @BindView(id = R.id.mLiveTime)
    public TextView liveTimeView;
    @BindView(id = R.id.mWatchNum)
    public TextView watchNumView;
    @BindView(id = R.id.mBackButton, click = true)
    public TextView backButton;
    @BindView(id = R.id.mLookMore)
    public TextView lookMoreView;

    public LiveFinishResultVo finishResult;

    /**
     * The extra key "liveFinishResult" must match the key initData reads with
     * getSerializableExtra, or finishResult comes back null.
     */
    public static void start(Context context, LiveFinishResultVo liveFinishResultVo) {
        Intent intent = new Intent(context, LiveEndActivity.class);
        intent.putExtra("liveFinishResult", liveFinishResultVo);
        context.startActivity(intent);
    }

    @Override
    public void onDataReady() {
        super.onDataReady();

        // Unlike backButton, lookMoreView is not bound with click = true, so its listener is set
        // here to reach onClick.
        lookMoreView.setOnClickListener(this);

        // Every line below reads finishResult, which initData fills from the intent, so this
        // relies on initData having run first.
        ImageLoader.loadHeadImage(userHeadView, finishResult.getAvatarUrl(), finishResult.getGender());

        userNameView.setText(finishResult.getLiveUserName());
        // getTimeLimit() is multiplied by 1000 before formatting, so a value of 125 is passed on
        // as 125000.
        liveTimeView.setText(getString(R.string.live_end_activity_001, TimeUtils.formatElapsedMinSec(activity, finishResult.getTimeLimit() * 1000)));
        watchNumView.setText(String.valueOf(finishResult.getTotalCount()));
        watchNumView.setTextColor(ThemeUtils.getAccentColor());
        ViewColorUtils.setDefaultStrokeColor(backButton);
        backButton.setTextColor(ThemeUtils.getAccentColor());
    }

    @Override
    public void initData() {
        super.initData();

        finishResult = (LiveFinishResultVo) getIntent().getSerializableExtra("liveFinishResult");
    }

    @Override
    public void setLayout() {
        setContentView(R.layout.act_live_end);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.mBackButton:
                finish();
                break;
            case R.id.mLookMore:
                // The list is started before finish so that this screen does not stay beneath it.
                startActivity(new Intent(this, LiveListActivity.class));
                finish();
                break;
        }
    }
}
