/*
 * start() packs three values into the launching Intent and onDataReady() reads them back once the
 * views are bound, so both methods must keep the same extra keys and types. The header gets a
 * title string and an AnnDetailCallback that holds this activity.
 */
package com.sylefen.saas_reconfiguration.modules.enterprise.information.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.ScrollView;
import android.widget.TextView;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.lib.kj.BindView;
import com.sylefen.saas_reconfiguration.view.V4_HeaderViewDark;

import app.base.BaseActivity2;
import app.enterprise.announcement.AnnDetailCallback;
import app.ui.util.TimeUtils;

/**
 * 公告详情界面: shows one announcement (title, publish time and text) handed over in the extras
 * "title", "content" and "publishTime".
 */
public class AnnDetailActivity extends BaseActivity2 {

    @BindView(id = R.id.mHeader)
    public V4_HeaderViewDark header;
    @BindView(id = R.id.mScrollView)
    public ScrollView scrollView;
    @BindView(id = R.id.mTvTitle)
    public TextView titleView;
    @BindView(id = R.id.mTvTime)
    public TextView timeView;
    @BindView(id = R.id.mTvContent)
    public TextView contentView;

    /**
     * publishTime goes in as a long extra, so the reader must use getLongExtra; reading it as an
     * int would return the default instead.
     */
    public static void start(Context context, String title, String content, long publishTime) {
        Intent intent = new Intent(context, AnnDetailActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("content", content);
        intent.putExtra("publishTime", publishTime);
        context.startActivity(intent);
    }

    @Override
    public void setLayout() {
        setContentView(R.layout.act_ann_detail);
    }

    @Override
    public void onDataReady() {
        super.onDataReady();
        header.setup(getString(R.string.ann_detail_activity_001), new AnnDetailCallback(this));
        String title = getIntent().getStringExtra("title");
        String content = getIntent().getStringExtra("content");
        // 0 is the fallback when the extra is absent, and the check below treats it as no publish
        // time.
        long publishTime = getIntent().getLongExtra("publishTime", 0L);
        // Missing title or content extras are shown as empty text rather than passing null to the
        // view.
        titleView.setText(title == null ? "" : title);
        contentView.setText(content == null ? "" : content);
        // Without a publish time the time line stays empty.
        timeView.setText(publishTime > 0 ? TimeUtils.formatDateTimeShort(publishTime) : "");
    }

    /**
     * Static accessor that hands the bound ScrollView to code outside the activity.
     */
    public static ScrollView getScrollView(AnnDetailActivity activity) {
        return activity.scrollView;
    }
}
