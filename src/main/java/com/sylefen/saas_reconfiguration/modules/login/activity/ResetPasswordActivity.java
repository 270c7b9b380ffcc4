/*
 * Screen where the user sets a new password by typing it twice, tied to the token passed in by
 * startResetPassword. After the base class calls setLayout and then onDataReady, onDataReady reads
 * the token from the "token" extra, tints the done button and makes this activity its click
 * listener. A click goes through onClick to submitNewPassword, which checks both fields and only
 * then shows loading and calls ApiClient.resetPassword with the token and the new password. The
 * reply is handled by a ResetPasswordSubmitCallback built with this activity.
 */
package com.sylefen.saas_reconfiguration.modules.login.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.lib.color.view.ColorTextView;
import com.sylefen.saas_reconfiguration.lib.kj.BindView;
import com.sylefen.saas_reconfiguration.view.V4_HeaderViewDark;

import app.lib.core.modules.base.BaseActivity;
import app.login.callback.ResetPasswordFinishListener;
import app.login.callback.ResetPasswordSubmitCallback;
import app.ui.color.ColorApplier;
import app.ui.util.CommonUtils;
import app.ui.util.ThemeUtils;
import app.http.callbacks.ApiClient;

/**
 * 设置新密码页面
 */
public class ResetPasswordActivity extends BaseActivity {
    // View 注入

    @BindView(id = R.id.mHeader)
    public V4_HeaderViewDark mHeader;
    @BindView(id = R.id.mEdtPassword1)
    public EditText mEdtPassword1;
    @BindView(id = R.id.mEdtPassword2)
    public EditText mEdtPassword2;
    @BindView(id = R.id.mTvDone)
    public ColorTextView mTvDone;

    /**
     * 校验码
     */
    public String mToken;

    /**
     * 构造函数
     */
    public ResetPasswordActivity() {
    }

    @Override
    public void setLayout() {
        setContentView(R.layout.reset_password_activity);
    }

    @Override
    public void onDataReady() {
        super.onDataReady();
        // 初始化控件
        mHeader.init(getString(R.string.reset_password_activity_001), new ResetPasswordFinishListener(this));
        // Stays null when the activity was started without the "token" extra, and is then passed
        // to the request as it is.
        mToken = getIntent().getStringExtra("token");
        ColorApplier.applyTextViewColor(mTvDone, ThemeUtils.getAccentColor(), false);
        // 初始化事件
        mTvDone.setOnClickListener(this);
        // 输入监听与清除按钮
        CommonUtils.watchTextChanges(mTvDone, new EditText[]{mEdtPassword1, mEdtPassword2});
        // Each field is paired with its own clear icon, looked up by id in the inflated layout.
        CommonUtils.bindClearOnInput(mEdtPassword1, findViewById(R.id.mIvClearPassword1));
        CommonUtils.bindClearOnInput(mEdtPassword2, findViewById(R.id.mIvClearPassword2));
    }

    /**
     * 提交新密码
     */
    public final void submitNewPassword() {
        // 获取参数
        String strNewPass = mEdtPassword1.getText().toString().trim();
        // Both values are trimmed, so a field holding only spaces counts as empty, and "abc "
        // matches "abc".
        String strConfirmPass = mEdtPassword2.getText().toString().trim();
        // 校验参数
        if (TextUtils.isEmpty(strNewPass)) {
            // The checks run in order and stop at the first failure, so only one message shows:
            // first field empty, then second field empty, then a mismatch.
            showMessage(getString(R.string.reset_password_activity_002));
            return;
        }
        if (TextUtils.isEmpty(strConfirmPass)) {
            showMessage(getString(R.string.reset_password_activity_003));
            return;
        }
        if (!CommonUtils.equalsNullSafe(strNewPass, strConfirmPass)) {
            showMessage(getString(R.string.reset_password_activity_004));
            return;
        }
        // 发送请求
        showLoading();
        // Reached only when both trimmed values are non-empty and equal; the trimmed value is what
        // gets sent.
        ApiClient.resetPassword(mToken, strNewPass, new ResetPasswordSubmitCallback(this));
    }

    /**
     * 按钮点击事件
     */
    @Override
    public void onClick(View v) {
        // Any click delivered here submits, without checking which view fired; in this class only
        // mTvDone is registered.
        super.onClick(v);
        submitNewPassword();
    }

    /**
     * 启动页面
     */
    public static void startResetPassword(Context context, String token) {
        // Puts the token under the same "token" key that onDataReady reads.
        Intent intent = new Intent(context, ResetPasswordActivity.class);
        intent.putExtra("token", token);
        context.startActivity(intent);
    }
}
