/*
 * Shows the decoded text of a scanned code and, when the scanner marked it as a link, a button
 * that opens it in DisplayHtmlActivity. initData reads the "result" and "ishttp" extras, and
 * initView, called from onDataReady, builds the screen from those fields.
 */
package com.sylefen.saas_reconfiguration.commonUtils.zxing.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.lib.kj.BindView;
import com.sylefen.saas_reconfiguration.modules.course.activity.DisplayHtmlActivity;
import com.sylefen.saas_reconfiguration.view.V4_HeaderViewDark;

import app.scan.handler.FinishHandler;
import app.base.BaseActivity2;

/**
 * 二维码扫描结果页面
 */
public class QRCodeResultActivity extends BaseActivity2 {

    @BindView(id = R.id.ll_header)
    public V4_HeaderViewDark header;
    @BindView(id = R.id.tv_capture_result)
    public TextView resultText;
    @BindView(id = R.id.bt_go, click = true)
    public TextView goButton;

    public String result;
    public boolean ishttp = false;

    @Override
    public void onDataReady() {
        super.onDataReady();

        initView();
    }

    @Override
    public void initData() {
        super.initData();
        result = getIntent().getStringExtra("result");
        ishttp = getIntent().getBooleanExtra("ishttp", false);

    }

    public final void initView() {
        header.setupWithBack(getString(R.string.scho_tips), new FinishHandler(this));
        // Without the ishttp flag the button is hidden, so text that is not a link cannot be
        // opened as a page.
        if (ishttp) {
            goButton.setVisibility(View.VISIBLE);
        } else {
            goButton.setVisibility(View.GONE);
        }
        resultText.setText(result);
    }

    @Override
    public void setLayout() {
        setContentView(R.layout.qr_code_result_activity);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        // The scanned text itself is sent as the page URL.
        if (view.getId() == R.id.bt_go) {
            Intent intent = new Intent(this, DisplayHtmlActivity.class);
            intent.putExtra("resUrl", result);
            intent.putExtra("title", getString(R.string.qrcode_result_activity_002));
            startActivity(intent);
        }
    }

}
