/*
 * Shows a header and loads the mobile index URL from ApiUrls into a WebView, reusing the act_about
 * layout.
 */
package com.sylefen.saas_reconfiguration.modules.usercenter.activity;

import android.webkit.WebView;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.lib.kj.BindView;
import com.sylefen.saas_reconfiguration.view.V4_HeaderViewDark;

import app.base.BaseActivity2;
import app.usercenter.callback.HtmlPowerCallback;
import app.http.callbacks.ApiUrls;

public class HtmlPowerActivity extends BaseActivity2 {
    @BindView(id = R.id.mV4_HeaderView_Dark)
    public V4_HeaderViewDark header;
    @BindView(id = R.id.wb_us)
    public WebView webView;

    @Override
    public void onDataReady() {
        super.onDataReady();
        header.initHeader(getString(R.string.html_power_activity_001), new HtmlPowerCallback(this));

        // The WebView keeps its default settings here, unlike HtmlAboutActivity, which turns on
        // zoom and single-column layout.
        webView.loadUrl(ApiUrls.getMobileIndexUrl());
    }

    @Override
    public void setLayout() {
        setContentView(R.layout.act_about);
    }
}
