/*
 * Binds a phone number after checking an SMS verification code. The "bingding" extra chooses the
 * title: digits give one title with the tip hidden, anything else gives another title with the tip
 * shown. The get-code button checks the phone and calls sendVerifyCode. BindPhoneRequestCallback
 * receives this activity and can use the static accessors, such as startCountdown, getPhoneInput
 * and setPhoneTextWatcher. The done button sends phone and code to bindPhone. A running countdown
 * is kept in countdownDisposable and stopped in onDestroy.
 */
package com.sylefen.saas_reconfiguration.modules.usercenter.activity;

import android.app.Activity;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.lib.color.view.ColorTextView;
import com.sylefen.saas_reconfiguration.lib.kj.BindView;
import com.sylefen.saas_reconfiguration.view.V4_HeaderViewDark;

import app.base.BaseActivity2;
import app.usercenter.callback.BindPhoneCountdownConsumer;
import app.usercenter.callback.BindPhoneEnableRunnable;
import app.usercenter.callback.BindPhoneErrorConsumer;
import app.usercenter.callback.BindPhoneFinishHandler;
import app.usercenter.callback.BindPhoneRequestCallback;
import app.usercenter.callback.BindPhoneResultCallback;
import app.ui.color.ColorApplier;
import app.ui.util.CommonUtils;
import app.ui.util.ThemeUtils;
import app.http.callbacks.ApiClient;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

/**
 * <p>
 * 绑定手机号码
 */
public class BingingPhoneActivity extends BaseActivity2 {

    @BindView(id = R.id.binging_head)
    public V4_HeaderViewDark header;

    @BindView(id = R.id.et_mobile)
    public EditText phoneInput;

    @BindView(id = R.id.et_checknumber)
    public EditText codeInput;

    @BindView(id = R.id.mIvClearPhone)
    public ImageView clearPhoneIcon;

    @BindView(id = R.id.mIvClearVerifyCode)
    public ImageView clearCodeIcon;

    @BindView(id = R.id.bt_getcode, click = true)
    public TextView getCodeButton;

    @BindView(id = R.id.mTvDone, click = true)
    public ColorTextView doneButton;

    @BindView(id = R.id.tv_tips)
    public TextView tipsText;

    /**
     * Null until the first countdown starts; onDestroy disposes it so ticks stop with the screen.
     */
    public Disposable countdownDisposable;
    /**
     * The watcher that ties the get-code button to the phone field. startCountdown detaches it so
     * edits to the number no longer drive the button, and callbacks can replace it through
     * setPhoneTextWatcher.
     */
    public TextWatcher phoneTextWatcher;
    /**
     * Read from outside only through getRequestCode.
     */
    public int requestCode = 10009;
    public String bindingValue = "";
    public String tempValue = "";
    public String tipText = "";

    @Override
    public void setLayout() {
        setContentView(R.layout.act_binging_phone);
    }

    @Override
    public void initData() {
        super.initData();
        bindingValue = getIntent().getStringExtra("bingding");
    }

    @Override
    public void onDataReady() {
        super.onDataReady();
        ColorApplier.applyTextViewColor(doneButton, ThemeUtils.getAccentColor(), false);

        if (CommonUtils.isDigits(bindingValue)) {
            tipText = getString(R.string.binging_phone_activity_001);
            tipsText.setVisibility(View.INVISIBLE);
        } else {
            tipText = getString(R.string.binging_phone_activity_002);
            tipsText.setVisibility(View.VISIBLE);
        }
        header.init(tipText, new BindPhoneFinishHandler(this));

        CommonUtils.bindClearOnInput(phoneInput, clearPhoneIcon);
        CommonUtils.bindClearOnInput(codeInput, clearCodeIcon);
        // The done button follows both fields, while the get-code button follows only the phone
        // field. get(0) takes the single watcher created for that one field.
        CommonUtils.watchTextChanges(doneButton, phoneInput, codeInput);
        phoneTextWatcher = CommonUtils.watchTextChanges(getCodeButton, phoneInput).get(0);
    }

    public void submitBinding() {
        // These checks use the untrimmed text, whereas requestVerifyCode trims the phone number
        // before checking it.
        if (CommonUtils.isNullOrEmptyText(phoneInput.getText().toString())) {
            showMessage(getString(R.string.binging_phone_activity_003));
            return;
        }
        if (CommonUtils.isNullOrEmptyText(codeInput.getText().toString())) {
            showMessage(getString(R.string.binging_phone_activity_004));
            return;
        }
        ApiClient.bindPhone(phoneInput.getText().toString(), codeInput.getText().toString(), new BindPhoneResultCallback(this));

    }

    public final void startCountdown() {
        // The button is disabled before subscribing, so a second tap cannot start a parallel
        // countdown.
        getCodeButton.setEnabled(false);
        phoneInput.removeTextChangedListener(phoneTextWatcher);
        // interval(0, 1s) emits immediately and then every second. take(60) stops after 60 ticks
        // (values 0 to 59) and completes, which runs BindPhoneEnableRunnable. observeOn delivers
        // ticks, errors and completion on the main thread, where views may be touched.
        countdownDisposable = Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(60)                                            //倒计时N秒,n为要倒计时的秒数
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BindPhoneCountdownConsumer(this),
                        new BindPhoneErrorConsumer(this), new BindPhoneEnableRunnable(this));
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.bt_getcode:
                requestVerifyCode();
                break;
            case R.id.mTvDone:
                submitBinding();
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The field stays null if no countdown was started. Disposing stops callbacks from
        // reaching views after destruction.
        if (countdownDisposable != null) {
            countdownDisposable.dispose();
        }
    }

    public final void requestVerifyCode() {
        // The number is trimmed, then checked for emptiness and then for phone format. The loading
        // indicator is shown only after both checks pass, so a rejected number never leaves it
        // showing.
        String phone = phoneInput.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            showMessage(getString(R.string.register_activity_007));
            return;
        }
        if (!CommonUtils.isPhoneNumber(phone)) {
            showMessage(getString(R.string.register_activity_008));
            return;
        }
        showLoading();
        ApiClient.sendVerifyCode(phone, new BindPhoneRequestCallback(this));
    }

    /*
     * Accessors for the callback classes.
     */
    public static TextView getGetCodeButton(BingingPhoneActivity activity) {
        // Static accessors hand callback classes the views, state and actions of a given activity
        // instance; several just return the instance or its fields.
        return activity.getCodeButton;
    }

    public static Activity getHostActivity(BingingPhoneActivity activity) {
        return activity;
    }

    public static int getRequestCode(BingingPhoneActivity activity) {
        return activity.requestCode;
    }

    public static EditText getPhoneInput(BingingPhoneActivity activity) {
        return activity.phoneInput;
    }

    public static void setPhoneTextWatcher(BingingPhoneActivity activity, TextWatcher watcher) {
        activity.phoneTextWatcher = watcher;
    }

    /**
     * Lets a callback start the countdown, usually once a code request succeeds.
     */
    public static void startCountdown(BingingPhoneActivity activity) {
        activity.startCountdown();
    }

    public static void showError(BingingPhoneActivity activity, String message) {
        activity.showMessage(message);
    }

    public static void showResultMessage(BingingPhoneActivity activity, String message) {
        activity.showMessage(message);
    }
}
