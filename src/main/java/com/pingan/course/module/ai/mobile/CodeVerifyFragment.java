/*
 * Handles SMS code verification. After creation it reads the tips and code type from its
 * arguments, shows the masked bound mobile, and opens GetVerCodePopWnd as soon as the view is
 * posted so a code is requested. When the popup is dismissed, the window dim is undone, a 60
 * second resend countdown starts if the popup reports success, and focus moves to the six-cell
 * input. Typing six characters enables the complete button, which sends a CheckOpt request. A
 * successful check is reported to the host through MobileVerifyContract.IActivity.
 */
package com.pingan.course.module.ai.mobile;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.jungly.gridpasswordview.GridPasswordView;
import com.pingan.base.activity.BaseTitleFragment;
import com.pingan.base.module.http.api.learlogin.CheckOpt;
import com.pingan.common.core.http.core.ZNApiSubscriber;
import com.pingan.common.core.http.util.ZNApiExecutor;
import com.pingan.common.core.log.ZNLog;
import com.pingan.common.core.toast.ToastN;
import com.pingan.course.module.login.activity.widget.GetVerCodePopWnd;
import com.pingan.course.module.practicepartner.R;
import com.pingan.jar.utils.common.CommonUtil;
import com.pingan.jar.utils.common.LoginBusiness;

import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.concurrent.TimeUnit;

public class CodeVerifyFragment extends BaseTitleFragment {
    /**
     * The view fields are assigned in initView and stay null until onActivityCreated has run.
     */
    public View mRootView;
    public Button mCompleteButton;
    public GridPasswordView mGridPasswordView;
    public GetVerCodePopWnd mGetVerCodePopWnd;
    public TextView mResendSMSButton;//重新发送验证码按钮

    /**
     * Assigned only when the host activity implements the contract, so it stays null under any
     * other host.
     */
    public MobileVerifyContract.IActivity mIActivity;

    /**
     * Filled only by onInputFinish, and this value, not the complete button's argument, is what
     * onVerifySuccess receives.
     */
    public String mVerifyCode;//输入的验证码

    public String mTypeTips;//不同类型的提示文字

    public String mVerifyCodeType;//获取验证码时使用的类型

    /**
     * Returns the BaseTitleFragment type, so callers cast the result. Either argument may be null
     * and is read back in initData under the activity's key constants.
     */
    public static BaseTitleFragment newInstance(String typeTips, String verifyCodeType) {
        Bundle args = new Bundle();
        args.putString(AIMobileVerifyActivity.KEY_TIPS, typeTips);
        args.putString(AIMobileVerifyActivity.KEY_VERIFY_CODE_TYPE, verifyCodeType);
        CodeVerifyFragment fragment = new CodeVerifyFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater) {
        mRootView = inflater.inflate(R.layout.ai_fragment_code_verify_layout, null);
        return mRootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // initData must run before initView because initView formats mTypeTips and builds the
        // popup with mVerifyCodeType.
        super.onActivityCreated(savedInstanceState);
        initData();
        initView();
        if (getActivity() instanceof MobileVerifyContract.IActivity) {
            mIActivity = (MobileVerifyContract.IActivity) getActivity();
        }
        setBaseTile($(R.string.face_verify_mobile_title));
    }

    private void initData() {
        Bundle args = getArguments();
        // Without arguments, both fields stay null.
        if (null != args) {
            mTypeTips = args.getString(AIMobileVerifyActivity.KEY_TIPS);
            mVerifyCodeType = args.getString(AIMobileVerifyActivity.KEY_VERIFY_CODE_TYPE);
        }
    }

    private void initView() {
        TextView mobileTips = (TextView) mRootView.findViewById(R.id.mobile_tips);
        TextView mobileText = (TextView) mRootView.findViewById(R.id.mobile_text);
        mGridPasswordView = (GridPasswordView) mRootView.findViewById(R.id.password_view);
        mGridPasswordView.togglePasswordVisibility();
        mGridPasswordView.setOnPasswordChangedListener(new GridPasswordView.OnPasswordChangedListener() {
            @Override
            public void onInputFinish(String psw) {
                mVerifyCode = psw;
            }

            @Override
            public void onTextChanged(String psw) {//输入满6位时才可点击完成按钮
                // The button is enabled only at exactly six characters: "12345" leaves it
                // disabled, and "123456" enables it.
                mCompleteButton.setEnabled(!TextUtils.isEmpty(psw) && psw.length() == 6);
            }
        });

        mResendSMSButton = (TextView) mRootView.findViewById(R.id.resend_sms);
        mResendSMSButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonUtil.shrinkKeyboard(getActivity());
                showGetCodePopWindow();
            }
        });

        mCompleteButton = (Button) mRootView.findViewById(R.id.complete_button);
        mCompleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the grid's current text to the server check.
                verifyMobile(mGridPasswordView.getPassWord());
            }
        });

        // Built once with the bound mobile and code type, and reused by every resend tap.
        mGetVerCodePopWnd = new GetVerCodePopWnd(getActivity(), LoginBusiness.getInstance().getLoginItem().getBoundMobile(), mVerifyCodeType);
        mGetVerCodePopWnd.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Undoes the 0.6 dimming applied in showGetCodePopWindow.
                WindowManager.LayoutParams params = getActivity().getWindow().getAttributes();
                params.alpha = 1.0f;
                getActivity().getWindow().setAttributes(params);
                // The countdown starts only after a successful code request; otherwise the resend
                // button stays enabled.
                if (mGetVerCodePopWnd.isVerSucc()){
                    startTimer();
                }
                cancelWaiting();
                showPasswordKeyboard();
            }
        });
        String phoneNumber = LoginBusiness.getInstance().getLoginItem().getBoundMobile();
        if (!TextUtils.isEmpty(phoneNumber)) {
            // Masks the middle four digits of an 11 digit run, so "12345678901" becomes
            // "123****8901". A number that does not match the pattern is shown unchanged.
            phoneNumber = phoneNumber.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
            mobileText.setText(phoneNumber);
        }
        mobileTips.setText(getString(R.string.ai_verify_mobile_tips, mTypeTips));//设置提示文字

        // Posting delays the first popup until the root view has been attached and laid out,
        // because showAtLocation anchors to the decor view.
        mRootView.post(new Runnable() {
            @Override
            public void run() {
                showGetCodePopWindow();
            }
        });

    }


    /**
     * 让验证码输入框获取焦点以弹出键盘
     */
    private void showPasswordKeyboard() {
        // Focus is requested 200 ms later on the UI thread, and any reflection failure is only
        // logged.
        mGridPasswordView.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    setObjectFunction(mGridPasswordView);
                } catch (Exception e) {
                    ZNLog.e(TAG, e.toString());
                }
            }
        }, 200);

    }


    /**
     * Calls GridPasswordView's non-public forceInputViewGetFocus through reflection.
     * getDeclaredMethod searches only the runtime class itself, so an instance of a subclass would
     * raise NoSuchMethodException, which the caller catches.
     */
    private void setObjectFunction(Object object)
            throws SecurityException, NoSuchMethodException, IllegalArgumentException,
            InvocationTargetException, IllegalAccessException {
        Method method = object.getClass().getDeclaredMethod("forceInputViewGetFocus");
        method.setAccessible(true);
        method.invoke(object);
    }


    /**
     * A new verification picture is requested every time the popup opens. The window is dimmed to
     * 0.6 even when the popup is null.
     */
    private void showGetCodePopWindow() {
        if (mGetVerCodePopWnd != null) {
            mGetVerCodePopWnd.requestVerPic();
            mGetVerCodePopWnd.showAtLocation(getActivity().getWindow()
                    .getDecorView(), Gravity.CENTER, 0, 0);
        }
        WindowManager.LayoutParams params = getActivity().getWindow().getAttributes();
        params.alpha = 0.6f;
        getActivity().getWindow().setAttributes(params);
    }

    private void dismissGetCodePopWindow() {
        if (mGetVerCodePopWnd!=null){
            mGetVerCodePopWnd.dismiss();
        }
    }

    /**
     * 使用RxJava2做倒计时
     */
    private void startTimer() {
        // Grey and disabled for the whole countdown, so a resend cannot be started twice.
        mResendSMSButton.setTextColor(Color.GRAY);
        mResendSMSButton.setEnabled(false);
        // intervalRange emits 1 to 60, the first immediately and then one per second, so the label
        // shows 59, 58 and so on down to 0. onComplete follows the last value. bindUntilEvent
        // disposes the stream on DESTROY, so no callback touches the views after the fragment is
        // gone.
        Observable.intervalRange(1, 60, 0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<Long>bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new DisposableObserver<Long>() {
                    @Override
                    public void onNext(Long value) {
                        mResendSMSButton.setText(getString(R.string.resmsf, String.valueOf(60 - value)));
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                        // Restores the resend label, color and clickability once the countdown
                        // ends.
                        mResendSMSButton.setTextColor(Color.parseColor("#F96945"));
                        mResendSMSButton.setText(getString(R.string.resms));
                        mResendSMSButton.setEnabled(true);
                    }
                });
    }


    /**
     * 校验手机验证码
     */
    private void verifyMobile(String mobileCode) {
        // Every addWaiting here is matched by cancelWaiting in both the error and the result
        // callback.
        addWaiting();
        CheckOpt checkOpt = new CheckOpt(LoginBusiness.getInstance().getBoundMobile(), mobileCode);
        ZNApiExecutor.execute(checkOpt.build(), new ZNApiSubscriber<CheckOpt.Entity>() {
            @Override
            public void onError(Throwable e) {
                cancelWaiting();
                ToastN.show(getActivity(), e.getMessage(), Toast.LENGTH_SHORT);
            }

            @Override
            public void onNext(CheckOpt.Entity entity) {
                cancelWaiting();
                if (entity.isSuccess()) {
                    // Passes a null password, which becomes the password extra of the next screen.
                    mIActivity.onVerifySuccess(mVerifyCode, null);//验证码校验成功
                } else {
                    // On a rejected code the server message is shown and the user stays on this
                    // screen to retry.
                    ToastN.show(getActivity(), entity.getMessage(), Toast.LENGTH_SHORT);
                }
            }
        }, this);


    }

    @Override
    public void onTitleClick(View v) {
        // Routes through the activity so that every BaseTitleFragment is asked before the default
        // back handling.
        getActivity().onBackPressed();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismisses the popup so it does not remain shown after the fragment is destroyed.
        dismissGetCodePopWindow();
        cancelWaiting();
    }


}
