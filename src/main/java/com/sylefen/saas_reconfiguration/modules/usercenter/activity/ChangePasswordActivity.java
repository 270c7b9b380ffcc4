/*
 * Lets the user set a new password typed twice. onDataReady titles the header, colours the done
 * button, registers this activity as its click listener, ties the button's state to both fields
 * and hooks up the clear icons. A click runs submitPassword, which validates the input and sends
 * one password to changePassword. ChangePasswordRequestCallback receives this activity and can
 * report through the static showError and showMessage.
 */
package com.sylefen.saas_reconfiguration.modules.usercenter.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.lib.color.view.ColorTextView;
import com.sylefen.saas_reconfiguration.lib.kj.BindView;
import com.sylefen.saas_reconfiguration.view.V4_HeaderViewDark;

import app.base.BaseActivity2;
import app.usercenter.callback.ChangePasswordFinishHandler;
import app.usercenter.callback.ChangePasswordRequestCallback;
import app.ui.color.ColorApplier;
import app.ui.util.CommonUtils;
import app.ui.util.ThemeUtils;
import app.http.callbacks.ApiClient;

/**
 * <p>
 * 修改密码页面
 */
public class ChangePasswordActivity extends BaseActivity2 {

    @BindView(id = R.id.mHeader)
    public V4_HeaderViewDark header;

    // 密码1
    @BindView(id = R.id.mEdtPassword1)
    public EditText password1Input;

    // 密码2
    @BindView(id = R.id.mEdtPassword2)
    public EditText password2Input;

    @BindView(id = R.id.mTvDone)
    public ColorTextView doneButton;

    @Override
    public void setLayout() {
        setContentView(R.layout.change_password_activity);
    }

    @Override
    public void onDataReady() {
        super.onDataReady();

        header.init(getString(R.string.change_password_activity_001), new ChangePasswordFinishHandler(this));

        ColorApplier.applyTextViewColor(doneButton, ThemeUtils.getAccentColor(), false);
        // onClick does not check the view id, so every click delivered to it submits.
        doneButton.setOnClickListener(this);

        CommonUtils.watchTextChanges(doneButton, password1Input, password2Input);

        // 绑定清除图标
        CommonUtils.bindClearOnInput(password1Input, findViewById(R.id.mIvClearPassword1));
        CommonUtils.bindClearOnInput(password2Input, findViewById(R.id.mIvClearPassword2));
    }

    public final void submitPassword() {
        // Both values are trimmed, so spaces alone count as empty. "abc " and "abc" count as
        // equal, and "abc" is what gets sent.
        String password1 = password1Input.getText().toString().trim();
        String password2 = password2Input.getText().toString().trim();
        if (TextUtils.isEmpty(password1)) {
            showMessage(getString(R.string.change_password_activity_002));
            return;
        }
        if (TextUtils.isEmpty(password2)) {
            showMessage(getString(R.string.change_password_activity_003));
            return;
        }
        // The checks run in order: first field empty, second field empty, then mismatch. Loading
        // starts only after all three pass.
        if (!CommonUtils.equalsNullSafe(password1, password2)) {
            showMessage(getString(R.string.change_password_activity_004));
            return;
        }
        showLoading();
        // Only the first value is sent, since the check above made both equal.
        ApiClient.changePassword(password1, new ChangePasswordRequestCallback(this));
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        submitPassword();
    }

    /*
     * Accessors for the callback classes.
     */
    public static void showError(ChangePasswordActivity activity, String message) {
        activity.showMessage(message);
    }

    /**
     * A static overload taking the activity, separate from the inherited instance
     * showMessage(String) it calls.
     */
    public static void showMessage(ChangePasswordActivity activity, String message) {
        activity.showMessage(message);
    }
}
