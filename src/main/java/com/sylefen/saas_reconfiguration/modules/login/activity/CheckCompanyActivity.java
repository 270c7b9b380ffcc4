/*
 * Asks for an organisation code and requests company info for it. submit sends the typed code
 * through ApiClient.fetchCompanyInfo, and startVerify, reached through the static verifyOrgCode,
 * loads startup configuration for a given code. Results go to callback classes that are handed
 * this activity and can use its static accessors. The activity registers with EventBus in
 * onDataReady and unregisters in onDestroy, and it finishes itself when a Placeholder event
 * arrives on the main thread.
 */
package com.sylefen.saas_reconfiguration.modules.login.activity;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.lib.color.view.ColorTextView;
import com.sylefen.saas_reconfiguration.lib.kj.BindView;

import app.base.BaseActivity2;
import app.http.callbacks.ApiClient;
import app.login.callback.CheckCompanyCallback;
import app.login.callback.CheckCompanyListCallback;
import app.login.callback.CheckCompanyRequestCallback;
import app.login.placeholder.Placeholder;
import app.preferences.CompanyPrefs;
import app.shortcut.StartupConfigLoader;
import app.shortcut.StartupHelper;
import app.ui.color.ColorApplier;
import app.ui.util.CommonUtils;
import app.ui.util.EditorActionHelper;
import app.ui.util.ThemeUtils;

import de.greenrobot.event.EventBus;

public class CheckCompanyActivity extends BaseActivity2 {
    @BindView(id = R.id.mTvNext)
    public ColorTextView nextButton;
    @BindView(id = R.id.mEdtOrgCode)
    public EditText orgCodeInput;
    @BindView(id = R.id.mTvTitle)
    public TextView titleView;
    public String orgCode;
    @BindView(id = R.id.mLayoutExperience)
    public View experienceLayout;
    /**
     * Static flag, true from onDataReady until onDestroy, readable without an instance.
     */
    public static boolean alive = false;

    /**
     * getActivityContext and getOwnerContext both return the base class's context field;
     * getHostContext returns the activity itself.
     */
    public static Context getActivityContext(CheckCompanyActivity activity) {
        return activity.context;
    }

    public static Context getOwnerContext(CheckCompanyActivity activity) {
        return activity.context;
    }

    public static Context getHostContext(CheckCompanyActivity activity) {
        return activity;
    }

    public static void verifyOrgCode(CheckCompanyActivity activity, String code) {
        activity.startVerify(code);
    }

    public static void showErrorTip(CheckCompanyActivity activity, String message) {
        activity.showMessage(message);
    }

    public final void startVerify(String code) {
        StartupConfigLoader.loadStartupConfig(this,
                code, true, new CheckCompanyListCallback(this));
    }


    @Override
    public void onDataReady() {
        super.onDataReady();
        alive = true;
        EventBus.getDefault().register(CheckCompanyActivity.this);
        // The experience entry stays hidden on custom builds.
        if (!StartupHelper.isCustomBuild(this)) {
            experienceLayout.setVisibility(View.VISIBLE);
        }
        CommonUtils.bindClearOnInput(orgCodeInput, findView(R.id.mIvClearInput));
        // The keyboard's done action is routed to CheckCompanyCallback.
        EditorActionHelper.setDoneAction(orgCodeInput,
                new CheckCompanyCallback(this));
        nextButton.setOnClickListener(this);
        experienceLayout.setOnClickListener(this);
    }

    @Override
    public void setLayout() {
        setContentView(R.layout.check_company_activity);
    }

    public void submit() {
        orgCode = orgCodeInput.getText().toString();
        // Only a truly empty field shows the hint; the text is not trimmed, so a single space
        // still sends the request.
        if (TextUtils.isEmpty(orgCode)) {
            showMessage(getString(R.string.check_company_activity_001));
        } else {
            // The loading indicator is shown before the request is sent.
            showLoading();
            ApiClient.fetchCompanyInfo(orgCode, false, new CheckCompanyRequestCallback(this));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mTvNext:
                submit();
                break;
            case R.id.mLayoutExperience:
                ExperienceActivity.launch(activity, false);
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        alive = false;
        EventBus.getDefault().unregister(CheckCompanyActivity.this);
    }

    public void onEventMainThread(Placeholder event) {
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        ThemeUtils.applyBackground(titleView);
        ColorApplier.applyTextViewColor(nextButton, ThemeUtils.getAccentColor(), true);
        // Runs on every resume, so the field is refilled from CompanyPrefs and replaces any typing
        // not yet submitted; the cursor then moves to the end.
        orgCode = CompanyPrefs.getCompanyId();
        orgCodeInput.setText(orgCode);
        CommonUtils.moveCursorToEnd(orgCodeInput);
    }
}
