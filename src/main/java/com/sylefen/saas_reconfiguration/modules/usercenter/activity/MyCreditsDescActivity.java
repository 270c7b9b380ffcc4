/*
 * Shows a single block of text received in the "text" extra, under a header whose title formats
 * the company title into a string resource; MyCreditsActivity opens it with the credits
 * description.
 */
package com.sylefen.saas_reconfiguration.modules.usercenter.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.lib.kj.BindView;

import app.preferences.CompanyPrefs;
import app.base.BaseActivity2;
import app.usercenter.callback.MyCreditsDescFinishHandler;
import app.ui.widget.HeaderBar;

public class MyCreditsDescActivity extends BaseActivity2 {
    @BindView(id = R.id.mHeader)
    public HeaderBar headerView;
    @BindView(id = R.id.mTvText)
    public TextView textView;

    @Override
    public void setLayout() {
        setContentView(R.layout.my_credits_desc_activity);
    }

    @Override
    public void onDataReady() {
        super.onDataReady();
        this.headerView.setup(getString(R.string.my_credits_activity_007, new Object[]{CompanyPrefs.getCompanyTitle()}), new MyCreditsDescFinishHandler(this));
        // A missing extra gives null here, and the text view then shows no text.
        this.textView.setText(getIntent().getStringExtra("text"));
    }

    public static void start(Context context, String desc) {
        Intent intent = new Intent(context, MyCreditsDescActivity.class);
        // The key must match the "text" extra read in onDataReady.
        intent.putExtra("text", desc);
        context.startActivity(intent);
    }
}
