/*
 * Password reset by verification code sent to a phone number or email. The "get code" button
 * validates the account field and requests a code with ForgetPasswordRequestCallback. Its callback
 * can start startCountdown, which disables the button for 60 ticks, and showTipDialog, which
 * offers a customer-service number. Submit validates the account and code and calls the reset API
 * with the stored phoneNumber plus the typed account. The countdown subscription, the text watcher
 * and phoneNumber are shared with the callback classes through the static helpers.
 */
package com.sylefen.saas_reconfiguration.modules.login.activity;

import android.widget.TextView;
import android.content.Context;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.lib.color.view.ColorTextView;
import com.sylefen.saas_reconfiguration.lib.kj.BindView;
import com.sylefen.saas_reconfiguration.view.V4_HeaderViewDark;

import app.ui.util.CommonUtils;
import app.ui.util.ThemeUtils;
import app.ui.color.ColorApplier;
import app.http.callbacks.ApiClient;
import app.preferences.CompanyPrefs;
import app.dialog.ConfirmDialog;
import app.base.BaseActivity2;
import app.login.callback.DialPhoneListener;
import app.login.callback.ForgetPasswordCountdownConsumer;
import app.login.callback.ForgetPasswordEnableAction;
import app.login.callback.ForgetPasswordErrorConsumer;
import app.login.callback.ForgetPasswordFinishCallback;
import app.login.callback.ForgetPasswordRequestCallback;
import app.login.callback.ResetPasswordCallback;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

public class ForgetPasswordActivity extends BaseActivity2 {


    @BindView(id = R.id.mHeader)
    public V4_HeaderViewDark header;
    @BindView(id = R.id.mEdtNumber)
    public EditText numberEdit;
    @BindView(id = R.id.mEdtVerifyCode)
    public EditText verifyCodeEdit;
    @BindView(id = R.id.mTvGetVerifyCode)
    public ColorTextView verifyCodeButton;
    @BindView(id = R.id.mTvDone)
    public ColorTextView doneButton;
    /**
     * Holds the running countdown so onDestroy can dispose it; it stays null until startCountdown
     * runs.
     */
    public Disposable countdownSubscription;
    /**
     * The watcher that ties the account field to the verify-code button. startCountdown removes it
     * so typing cannot re-enable the button mid-countdown, and a callback can replace it through
     * setTextWatcher.
     */
    public TextWatcher textWatcher;
    /**
     * Not assigned in this class except through setPhoneNumber, yet submitReset passes it as the
     * first argument of the reset call, so it may still be null if no callback set it.
     */
    public String phoneNumber;

    @Override
    public void onDataReady() {
        super.onDataReady();
        header.init(getString(R.string.forget_password_activity_001), new ForgetPasswordFinishCallback(this));
        ColorApplier.applyTextViewColor(doneButton, ThemeUtils.getAccentColor(), false);
        // Only the first watcher from the returned list is kept, because the button is tied to the
        // single account field.
        textWatcher = CommonUtils.watchTextChanges(verifyCodeButton, numberEdit).get(0);
        CommonUtils.watchTextChanges(doneButton, numberEdit, verifyCodeEdit);
        CommonUtils.bindClearOnInput(numberEdit, findViewById(R.id.mIvClearNumber));
        CommonUtils.bindClearOnInput(verifyCodeEdit, findViewById(R.id.mIvClearVerifyCode));

        // The @BindView annotations here have no click flag, so both buttons are wired to onClick
        // by hand.
        verifyCodeButton.setOnClickListener(this);
        doneButton.setOnClickListener(this);

    }

    @Override
    public void setLayout() {
        setContentView(R.layout.forget_password_activity);
    }

    /**
     * @description 开始计时
     */
    public final void startCountdown() {
        // Observable.interval(0, 1s).take(60) emits 0 through 59: the first tick fires at once and
        // the last about 59 seconds later, then completes. Each tick goes to
        // ForgetPasswordCountdownConsumer on the main thread, errors go to
        // ForgetPasswordErrorConsumer, and completion runs ForgetPasswordEnableAction.
        verifyCodeButton.setEnabled(false);
        numberEdit.removeTextChangedListener(textWatcher);
        countdownSubscription = Observable.interval(0L, 1L, TimeUnit.SECONDS)
                .take(60L)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())//为Observable根据特定的调度器进行调度
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ForgetPasswordCountdownConsumer(this), new ForgetPasswordErrorConsumer(this), new ForgetPasswordEnableAction(this));
    }

    /**
     * @description 获取验证码
     */
    public final void sendVerifyCode() {
        String phone = numberEdit.getText().toString().trim();

        if (TextUtils.isEmpty(phone)) {
            showMessage(getString(R.string.forget_password_activity_002));
            return;
        }

        // The field accepts either a phone number or an email address; anything else fails here
        // before any loading is shown.
        if (!(CommonUtils.isPhoneNumber(phone) || CommonUtils.isEmail(phone))) {
            showMessage(getString(R.string.forget_password_activity_003));
            return;
        }

        showLoading();
        ApiClient.sendResetVerifyCode(phone, new ForgetPasswordRequestCallback(this));
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);

        // Any click that is not the verify-code button is treated as submit; only these two
        // buttons get this listener here.
        if (view == verifyCodeButton)
            sendVerifyCode();
        else
            submitReset();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing stops a countdown that is still running, so its consumers do not touch views
        // after the screen is gone.
        if (countdownSubscription != null)
            countdownSubscription.dispose();
    }

    //提交验证信息

    public final void submitReset() {
        String phone = numberEdit.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            showMessage(getString(R.string.forget_password_activity_008));
            return;
        }

        if (!(CommonUtils.isPhoneNumber(phone) || CommonUtils.isEmail(phone))) {
            showMessage(getString(R.string.forget_password_activity_009));
            return;
        }

        String verifyCode = verifyCodeEdit.getText().toString().trim();
        if (TextUtils.isEmpty(verifyCode)) {
            showMessage(getString(R.string.forget_password_activity_010));
            return;
        }

        showLoading();
        // Two values are sent: phoneNumber from the field set by callbacks, and phone as currently
        // typed.
        ApiClient.resetPasswordByVerifyCode(phoneNumber, phone, verifyCode, new ResetPasswordCallback(this));
    }

    /**
     * @description 显示提示弹窗
     */
    public final void showTipDialog() {
        String callSripts = getString(R.string.forget_password_activity_006);
        String service = getString(R.string.forget_password_activity_007);
        // The customer-service number comes from CompanyPrefs.getCompanySlogan. When it is empty,
        // the dialog shows the plain joined text with no number and no link.
        String servicePhone = CompanyPrefs.getCompanySlogan("");
        if (TextUtils.isEmpty(servicePhone)) {
            ConfirmDialog dialog = new ConfirmDialog(context, callSripts + service, null);
            dialog.setOnlySure();
            dialog.show();
        } else {
            SpannableString spannString = new SpannableString(callSripts + " " + servicePhone + " " + service);
            int color = getResources().getColor(R.color.v4_sup_4385f5);
            // The span covers just the number between the two spaces. With a 10-character prompt
            // and an 11-digit number, it runs from index 11 to 22, end exclusive, which is where
            // the DialPhoneListener click and colour apply.
            spannString.setSpan(new DialPhoneListener(this, color, servicePhone), callSripts.length() + 1,
                    callSripts.length() + servicePhone.length() + 1, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The message is left empty because the spannable content set on the next line
            // supplies the text.
            ConfirmDialog dialog = new ConfirmDialog(context, "", null);
            dialog.setContentSpannable(spannString);
            dialog.setOnlySure();
            dialog.show();
        }
    }

    /*
     * The static helpers below let the callback classes reach this screen.
     */
    public static Context getHostContext(ForgetPasswordActivity activity) {
        return activity;
    }

    public static TextView getVerifyCodeButton(ForgetPasswordActivity activity) {
        return activity.verifyCodeButton;
    }

    public static EditText getNumberEdit(ForgetPasswordActivity activity) {
        return activity.numberEdit;
    }

    public static String getPhoneNumber(ForgetPasswordActivity activity) {
        return activity.phoneNumber;
    }

    public static void setPhoneNumber(ForgetPasswordActivity activity, String phoneNumber) {
        activity.phoneNumber = phoneNumber;
    }

    public static void setTextWatcher(ForgetPasswordActivity activity, TextWatcher watcher) {
        activity.textWatcher = watcher;
    }

    public static void triggerCountdown(ForgetPasswordActivity activity) {
        activity.startCountdown();
    }

    public static void triggerTipDialog(ForgetPasswordActivity activity) {
        activity.showTipDialog();
    }

    public static void showMessage(ForgetPasswordActivity activity, String message) {
        activity.showMessage(message);
    }

    public static void showWarning(ForgetPasswordActivity activity, String message) {
        activity.showMessage(message);
    }
}
