/*
 * Sign-up form for a trial account with two modes. The boolean "isDxt" Intent extra chooses which
 * fields are required. The "get code" button validates the form and requests an SMS code. The
 * submit button validates again, checks the code and posts the application with an
 * ExperienceLoginRequestCallback. The callback classes get back into the screen through the public
 * static helpers at the bottom, which drive the sign-in chain through to navigateHome.
 */
package com.sylefen.saas_reconfiguration.modules.login.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.lib.color.view.ColorTextView;
import com.sylefen.saas_reconfiguration.lib.kj.BindView;
import com.sylefen.saas_reconfiguration.modules.home.activity.HomeActivity;
import com.sylefen.saas_reconfiguration.modules.login.bean.LoginResultVo;
import com.sylefen.saas_reconfiguration.view.V4_HeaderViewDark;

import app.ui.util.CommonUtils;
import app.ui.util.EventPoster;
import app.ui.util.ThemeUtils;
import app.ui.color.ColorApplier;
import app.util.MessageUtils;
import app.base.BaseActivity2;
import app.login.callback.ExperienceFinishCallback;
import app.login.callback.ExperienceListCallback;
import app.login.callback.ExperienceLoginRequestCallback;
import app.login.callback.ExperienceRequestCallback;
import app.login.callback.ExperienceSimpleRequestCallback;
import app.login.callback.ExperienceVerifyRequestCallback;
import app.http.callbacks.ApiClient;
import app.preferences.CompanyPrefs;
import app.shortcut.StartupConfigLoader;

/**
 * @description 体验账号
 */
public class ExperienceActivity extends BaseActivity2 {

    @BindView(id = R.id.normal_head)
    public V4_HeaderViewDark header;
    @BindView(id = R.id.mIvRequiredCompany)
    public View requiredCompanyMark;
    @BindView(id = R.id.mEdtCompany)
    public EditText companyEdit;
    @BindView(id = R.id.mEdtName)
    public EditText nameEdit;
    @BindView(id = R.id.mIvRequiredEmail)
    public View requiredEmailMark;
    @BindView(id = R.id.mEdtEmail)
    public EditText emailEdit;
    @BindView(id = R.id.mEdtPhone)
    public EditText phoneEdit;
    @BindView(id = R.id.mEdtVerifyCode)
    public EditText verifyCodeEdit;
    @BindView(id = R.id.mTvGetVerifyCode, click = true)
    public TextView verifyCodeButton;
    @BindView(id = R.id.mTvSubmit, click = true)
    public ColorTextView submitButton;
    /**
     * Read from the "isDxt" extra in onDataReady. When true, company and email are optional in
     * both the UI marks and validateInput, and the company status sent on submit comes from
     * CompanyPrefs instead of "0".
     */
    public boolean dxtMode = false;
    /**
     * Text watcher that ties the phone field to the verify-code button. It is kept so the callback
     * classes can read or replace it through getPhoneWatcher and setPhoneWatcher.
     */
    public TextWatcher phoneWatcher;

    @Override
    public void onDataReady() {
        // The header and the fields bound with @BindView are used from here on, so this runs after
        // the base class's binding step.
        super.onDataReady();

        // 标题栏
        header.init(getString(R.string.experience_activity_001), new ExperienceFinishCallback(this));

        // 绑定EditText
        CommonUtils.bindClearOnInput(companyEdit, findView(R.id.mIvClearCompany));
        CommonUtils.bindClearOnInput(nameEdit, findView(R.id.mIvClearName));
        CommonUtils.bindClearOnInput(emailEdit, findView(R.id.mIvClearEmail));
        CommonUtils.bindClearOnInput(phoneEdit, findView(R.id.mIvClearPhone));
        CommonUtils.bindClearOnInput(verifyCodeEdit, findView(R.id.mIvClearVerifyCode));

        // 获取登录模式
        dxtMode = getIntent().getBooleanExtra("isDxt", false);
        // In dxt mode only the name, phone and code fields decide whether submit is enabled, and
        // the required marks for company and email are hidden but keep their space (INVISIBLE, not
        // GONE).
        if (dxtMode) {
            requiredCompanyMark.setVisibility(View.INVISIBLE);
            requiredEmailMark.setVisibility(View.INVISIBLE);
            CommonUtils.watchTextChanges(submitButton, nameEdit, phoneEdit, verifyCodeEdit);
        } else
            CommonUtils.watchTextChanges(submitButton, companyEdit, nameEdit, emailEdit, phoneEdit, verifyCodeEdit);

        // 监听输入框
        phoneWatcher = CommonUtils.watchTextChanges(verifyCodeButton, phoneEdit).get(0);

        // 更换皮肤
        ColorApplier.applyTextViewColor(submitButton, ThemeUtils.getDarkColor(), false);
    }

    @Override
    public void setLayout() {
        setContentView(R.layout.experience_activity);
    }


    /**
     * @param dxtMode 是否为dxt模式
     * @description 启动体验
     */
    public static void launch(Context context, boolean dxtMode) {
        // The mode travels as the "isDxt" extra, which onDataReady reads back with a default of
        // false.
        context.startActivity(new Intent(context, ExperienceActivity.class).putExtra("isDxt", dxtMode));
    }

    /**
     *@description 校验输入
     *
     */
    public final boolean validateInput(String company, String name, String email, String phone) {
        // Checks run in a fixed order and stop at the first failure, so the user sees one message
        // at a time: company, name, email presence, email format, phone presence, phone format.
        if (!dxtMode && TextUtils.isEmpty(company)) {
            showMessage(getString(R.string.experience_activity_002));
            return false;
        }

        if (TextUtils.isEmpty(name)) {
            showMessage(getString(R.string.experience_activity_003));
            return false;
        }

        if (!dxtMode && TextUtils.isEmpty(email)) {
            showMessage(getString(R.string.experience_activity_004));
            return false;
        }

        // The email-format check is reached only with a non-empty email outside dxt mode, because
        // the presence check above has already returned on an empty one.
        if (!dxtMode && !CommonUtils.isEmail(email)) {
            showMessage(getString(R.string.experience_activity_005));
            return false;
        }

        if (TextUtils.isEmpty(phone)) {
            showMessage(getString(R.string.experience_activity_006));
            return false;
        }

        if (!CommonUtils.isPhoneNumber(phone)) {
            showMessage(getString(R.string.experience_activity_007));
            return false;
        }

        return true;
    }

    /**
     *@description 验证码
     *
     */
    public final void requestVerifyCode() {
        String company = companyEdit.getText().toString().trim();
        String name = nameEdit.getText().toString().trim();
        String email = emailEdit.getText().toString().trim();
        String phone = phoneEdit.getText().toString().trim();

        // The whole form is validated even though only the phone is sent, so the user fixes every
        // field before a code is requested.
        if (!validateInput(company, name, email, phone)) {
            return;
        }
        // Uses MessageUtils' loading indicator, while submitRegistration uses the base class's
        // showLoading().
        MessageUtils.showLoading(context);
        ApiClient.sendExperienceVerifyCode(phone, new ExperienceRequestCallback(this));
    }

    /**
     *@description 提交
     *
     */
    public final void submitRegistration() {
        String company = companyEdit.getText().toString().trim();
        String name = nameEdit.getText().toString().trim();
        String email = emailEdit.getText().toString().trim();
        String phone = phoneEdit.getText().toString().trim();
        String verifyCode = verifyCodeEdit.getText().toString().trim();

        if (!validateInput(company, name, email, phone)) {
            return;
        }

        // The verification code is checked only on submit, after the same validation that
        // requestVerifyCode does.
        if (TextUtils.isEmpty(verifyCode)) {
            showMessage(getString(R.string.experience_activity_010));
            return;
        }
        showLoading();
        // Non-dxt applications always send status "0". In dxt mode the stored company status is
        // passed through unchanged.
        String companyStatus = dxtMode ? CompanyPrefs.getCompanyStatus() : "0";
        ApiClient.submitExperienceApply(companyStatus, phone, verifyCode, company, email, name, new ExperienceLoginRequestCallback(this));
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Only the two views bound with click = true reach this dispatch; any other id is ignored.
        if (id == R.id.mTvGetVerifyCode) {
            requestVerifyCode();
        } else if (id == R.id.mTvSubmit) {
            submitRegistration();
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**@description 加载体验组织信息
     *
     */
    public final void loadOrganization(final LoginResultVo resultVo) {
        // The org id is turned into a String by concatenation with "". The full resultVo is handed
        // to the callback so the next steps can use it.
        ApiClient.loadOrgInfo("" + resultVo.getOrgId(), new ExperienceVerifyRequestCallback(this, resultVo));
    }

    /**@description 加载启动配置
     *
     */
    public final void loadStartupConfig(String configJson) {
        // The true flag and the ExperienceListCallback are passed straight to StartupConfigLoader
        // along with the raw JSON from the previous step.
        StartupConfigLoader.loadStartupConfig(this, configJson, true, new ExperienceListCallback(this));
    }

    /**@description 按服务编码加载公司信息
     *
     */
    public void loadCompanyInfo(LoginResultVo resultVo) {
        // Requests the company by the service code in resultVo; ExperienceSimpleRequestCallback
        // receives the answer.
        ApiClient.loadCompanyBySvcCode(resultVo.getSvcCode(), true, new ExperienceSimpleRequestCallback(this));
    }

    /**@description 跳转首页
     *
     */
    public final void navigateHome() {
        // Home is started before this screen finishes, and the enter-home event is posted last,
        // after both.
        startActivity(new Intent(context, HomeActivity.class));
        finish();
        EventPoster.postEnterHome();
    }

    /**@description 按服务编码加载公司信息 (after the trial organisation's module config is applied)
     *
     */
    public final void loadServiceInfo(LoginResultVo resultVo) {
        // Forwards to loadCompanyInfo, which is not final, so the company step can be reached from
        // the chain through this final method.
        loadCompanyInfo(resultVo);
    }

    /*
     * The static helpers below let the callback classes reach this screen. After the trial sign-in
     * the chain runs: organisation (loadOrganization), module config, company config
     * (loadServiceInfo), startup config (loadStartupConfig), then guide pages or home.
     */
    public static void handleLoginResult(ExperienceActivity activity, LoginResultVo resultVo) {
        // Entry point for the login callback: starts the chain with the organisation request.
        activity.loadOrganization(resultVo);
    }

    public static void callLoadStartupConfig(ExperienceActivity activity, String response) {
        activity.loadStartupConfig(response);
    }

    public static void callNavigateHome(ExperienceActivity activity) {
        activity.navigateHome();
    }

    /**
     * Returns the activity itself typed as Activity, for callbacks that need a host Activity.
     */
    public static Activity getActivity(ExperienceActivity activity) {
        return activity;
    }

    public static TextView getVerifyCodeButton(ExperienceActivity activity) {
        return activity.verifyCodeButton;
    }

    public static EditText getPhoneEdit(ExperienceActivity activity) {
        return activity.phoneEdit;
    }

    public static TextWatcher getPhoneWatcher(ExperienceActivity activity) {
        return activity.phoneWatcher;
    }

    /**
     * Lets a callback swap the stored phone watcher, for example after removing it from the phone
     * field.
     */
    public static void setPhoneWatcher(ExperienceActivity activity, TextWatcher watcher) {
        activity.phoneWatcher = watcher;
    }

    /**
     * Each of these five message helpers forwards to the same showMessage, so they differ only in
     * name.
     */
    public static void showAlert(ExperienceActivity activity, String message) {
        activity.showMessage(message);
    }

    public static void showError(ExperienceActivity activity, String message) {
        activity.showMessage(message);
    }

    public static void showInfo(ExperienceActivity activity, String message) {
        activity.showMessage(message);
    }

    public static void showMessage(ExperienceActivity activity, String message) {
        activity.showMessage(message);
    }

    public static void showWarning(ExperienceActivity activity, String message) {
        activity.showMessage(message);
    }
}
