/*
 * Adds a guide screen and a server upload to the base capture flow. The intent extras are read
 * while the views are set up. The start button opens the camera, hides the guide and starts
 * detection with two motions. A detected frame is turned into Base64 off the main thread and
 * uploaded with the password, phone number and verify code. A successful upload marks face login
 * enabled and shows either a capture-success dialog or a verify-success dialog, chosen by
 * mVerifyFrom. Any failure shows a retry-or-exit dialog, and retry restarts detection.
 */
package com.pingan.course.module.ai.face.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.pingan.ai.face.entity.PaFaceDetectFrame;
import com.pingan.base.bridge.BridgeFactory;
import com.pingan.base.module.http.api.learlogin.UploadFaceImg;
import com.pingan.common.core.http.core.ZNApiSubscriber;
import com.pingan.common.core.http.util.ZNApiExecutor;
import com.pingan.common.core.log.ZNLog;
import com.pingan.common.ui.dialog.ZDialog;
import com.pingan.course.module.ai.face.utils.FaceBitmapUtil;
import com.pingan.course.module.ai.face.utils.FaceConstant;
import com.pingan.course.module.ai.face.views.OpenFaceDectSuccessDialog;
import com.pingan.course.module.ai.mobile.AIMobileVerifyActivity;
import com.pingan.course.module.practicepartner.R;
import com.pingan.jar.utils.common.LoginBusiness;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import java.util.ArrayList;
import java.util.List;
import io.reactivex.schedulers.Schedulers;

public class FaceCaptureCheckActivity extends FaceCaptureActivity {

    /**
     * These origin codes are compared with mVerifyFrom. A value of 0, the default when the extra
     * is missing, means a plain capture rather than a verification.
     */
    public static final int VERIFY_FROM_COURSE = 0x01;

    public static final int VERIFY_FROM_TEST = 0x02;

    public static final int VERIFY_FROM_PRACTICE = 0x03;

    /**
     * 采集指导页面的标题
     */
    public TextView mTitleText;

    /**
     * 开始采集按钮
     */
    public Button mStartCaptureButton;

    /**
     * 验证开始前获取到的密码、手机号和验证码
     */
    public String mPassword;

    public String mPhoneNumber;

    public String mVerifyCode;

    /**
     * 从哪里启动的人脸识别
     */
    public int mVerifyFrom;

    /**
     * 验证成功Dialog
     */
    public ZDialog mVerifySuccessDialog;

    /**
     * 采集成功Dialog
     */
    public ZDialog mCaptureSuccessDialog;

    /**
     * 采集失败Dialog
     */
    public ZDialog mCaptureFailedDialog;

    /**
     * 关闭Dialog
     */
    private void checkDismiss(ZDialog dialog) {
        // Only a dialog that exists and is showing gets dismissed.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * 关闭采集失败Dialog
     */
    private void dismissCaptureFailedDialog() {
        if (mCaptureFailedDialog != null) {
            mCaptureFailedDialog.dismiss();
        }
    }

    /**
     * 关闭采集成功Dialog
     */
    private void dismissCaptureSuccessDialog() {
        if (mCaptureSuccessDialog != null) {
            mCaptureSuccessDialog.dismiss();
        }
    }

    /**
     * 隐藏指导页面
     */
    private void dismissGuide() {
        // Once the guide is hidden, onActivityResume starts the preview and detection by itself on
        // later re-initialisation.
        mCaptureLayout.setVisibility(View.VISIBLE);
        mGuideLayout.setVisibility(View.GONE);
        mTitleText.setText("");
    }

    /**
     * 处理采集：在后台线程把人脸帧转为Base64，再在主线程上传
     *
     * @param faceFrame
     */
    private void handleCapture(PaFaceDetectFrame faceFrame) {
        showWaveAnim();
        // The frame is sent on the io scheduler, so the Base64 conversion in flatMap runs off the
        // main thread. The constant 30720L is passed to frameToBase64 as given. An exception
        // thrown during conversion reaches the error consumer and so shows the failure dialog.
        Observable.just(faceFrame).subscribeOn(Schedulers.io())
                .flatMap(new Function<PaFaceDetectFrame, ObservableSource<String>>() {
                    @Override
                    public ObservableSource<String> apply(PaFaceDetectFrame frame) throws Exception {
                        return Observable.just(FaceBitmapUtil.frameToBase64(frame, 30720L));
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        // Runs on the main thread because of observeOn, and starts the network
                        // upload.
                        uploadImage(s);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        showError(throwable);
                    }
                });
    }

    /**
     * 人脸校验成功
     */
    private void handleVerifySuccess() {
        // At most one of the three checks matches. For any other origin value, des stays empty.
        String des = "";
        if (mVerifyFrom == VERIFY_FROM_COURSE) {
            des = this.getString(R.string.ai_real_name_continue_course);
        }
        if (mVerifyFrom == VERIFY_FROM_TEST) {
            des = this.getString(R.string.ai_real_name_continue_test);
        }
        if (mVerifyFrom == VERIFY_FROM_PRACTICE) {
            des = this.getString(R.string.ai_real_name_continue_practice);
        }
        checkDismiss(mVerifySuccessDialog);
        // The practice origin builds a new custom dialog on each call. Other origins reuse one
        // ZDialog whose button text is fixed when it is first built.
        if (mVerifyFrom == VERIFY_FROM_PRACTICE) {
            OpenFaceDectSuccessDialog dialog = new OpenFaceDectSuccessDialog(this, new OpenFaceDectSuccessDialog.CallBack() {
                @Override
                public void comfirm() {
                    setResult(Activity.RESULT_OK);
                    finish();
                }
            }, this.getString(R.string.ai_face_verify_success_mark), des);
            dialog.show();
        } else {
            if (mVerifySuccessDialog == null) {
                mVerifySuccessDialog = ZDialog.newOrangeStandardBuilder(this)
                        .title(R.string.ai_face_verify_success)
                        .content(R.string.ai_real_name_verify_success_tips)
                        .positiveText(des)
                        .onPositive(new ZDialog.Callback() {
                            @Override
                            public void onClick() {
                                setResult(Activity.RESULT_OK);
                                finish();
                            }
                        }).build();
            }
            // The dialog can't be cancelled, so the only way out is its button, which sets
            // RESULT_OK and finishes.
            mVerifySuccessDialog.setCancelable(false);
            mVerifySuccessDialog.show();
        }
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // An extra that is missing comes back as null and is passed to UploadFaceImg unchanged.
        mPassword = getIntent().getStringExtra("password");
        mPhoneNumber = getIntent().getStringExtra("phoneNumber");
        mVerifyCode = getIntent().getStringExtra("verifyCode");
        // Defaults to 0 when the extra is missing, which selects the plain capture-success path
        // after upload.
        mVerifyFrom = getIntent().getIntExtra(AIMobileVerifyActivity.KEY_VERIFY_FROM, 0);
    }

    /**
     * 显示采集失败Dialog
     */
    private void showCaptureFailedDialog() {
        if (mCaptureFailedDialog == null) {
            // Exit finishes the activity. Retry dismisses the dialog and restarts detection after
            // the base one-second delay.
            mCaptureFailedDialog = ZDialog.newOrangeStandardBuilder(this)
                    .title(R.string.face_capture_failed_dialog_title)
                    .content(R.string.face_capture_failed_dialog_content)
                    .negativeText(R.string.face_capture_failed_dialog_exit)
                    .positiveText(R.string.face_capture_failed_dialog_retry)
                    .onNegative(new ZDialog.Callback() {
                        @Override
                        public void onClick() {
                            finish();
                        }
                    }).onPositive(new ZDialog.Callback() {
                        @Override
                        public void onClick() {
                            dismissCaptureFailedDialog();
                            restartDetector();
                        }
                    }).build();
        }
        if (!mCaptureFailedDialog.isShowing()) {
            mCaptureFailedDialog.show();
        }
        mCaptureFailedDialog.show();
    }

    /**
     * 显示采集成功Dialog
     */
    private void showCaptureSuccessDialog() {
        if (mCaptureSuccessDialog == null) {
            // Acknowledging success opens FaceSettingsActivity and closes this screen.
            mCaptureSuccessDialog = ZDialog.newOrangeStandardBuilder(this)
                    .title(R.string.face_capture_success_dialog_title)
                    .content(R.string.face_capture_success_dialog_content)
                    .positiveText(R.string.face_capture_success_dialog_i_know)
                    .onPositive(new ZDialog.Callback() {
                        @Override
                        public void onClick() {
                            dismissCaptureSuccessDialog();
                            startActivity(new Intent(FaceCaptureCheckActivity.this, FaceSettingsActivity.class));
                            finish();
                        }
                    }).build();
        }
        if (!mCaptureSuccessDialog.isShowing()) {
            mCaptureSuccessDialog.show();
        }
    }

    /**
     * 显示错误提示
     *
     * @param throwable throwable
     */
    private void showError(Throwable throwable) {
        // Used both for conversion errors and for upload errors. It stops the wave animation,
        // shows the retry dialog and logs the throwable.
        stopWaveAnim();
        showCaptureFailedDialog();
        ZNLog.e(TAG, String.format("upload face image failed : %s", throwable.toString()));
    }

    /**
     * 上传人脸图像
     *
     * @param face Base64
     */
    private void uploadImage(String face) {
        // The request carries the three intent values plus the Base64 face image.
        ZNApiExecutor.execute(new UploadFaceImg(mPassword, mPhoneNumber, mVerifyCode, face).build(), new ZNApiSubscriber<UploadFaceImg.Entity>() {
            @Override
            public void onError(Throwable e) {
                // On a network or server error, the detector's log is also collected after the
                // failure dialog is shown.
                showError(e);
                collectLog();
            }

            @Override
            public void onNext(UploadFaceImg.Entity entity) {
                // Both success flags must be true. Otherwise the failure dialog is shown.
                if (entity.isSuccess() && entity.isSuccessful()) {
                    // On success, the logged-in user's upload flag is recorded through the host
                    // bridge and face login is enabled locally.
                    BridgeFactory.getInstance().getHostBridge().updateFaceImageUploadColumn(LoginBusiness.getInstance().getLoginItem().getUmId(), true);
                    FaceConstant.setFaceEnabled(FaceCaptureCheckActivity.this, true);
                    // An origin of 0 means plain capture and gets the capture-success dialog. Any
                    // other value follows the verify-success path.
                    if (mVerifyFrom == 0) {
                        showCaptureSuccessDialog();
                    } else {
                        handleVerifySuccess();
                    }
                } else {
                    showCaptureFailedDialog();
                }
                // Runs after either branch, so the animation stops whether the upload succeeded or
                // failed.
                stopWaveAnim();
            }
        }, this);
    }

    @Override
    public void detectSuccess(PaFaceDetectFrame detectFrame) {
        // super stops detection first, so no further frames are analysed while this frame is being
        // uploaded.
        super.detectSuccess(detectFrame);
        handleCapture(detectFrame);
    }

    /**
     * 人脸检测的动作参数
     */
    @Override
    public List<Integer> getDetectorMode() {
        // These two motion codes are passed to setMotions in this order each time detection
        // starts.
        List<Integer> mode = new ArrayList<>();
        mode.add(2010);
        mode.add(2000);
        return mode;
    }

    @Override
    public void initViews() {
        super.initViews();
        mTitleText = findViewById(R.id.title_content);
        mTitleText.setText(this.getString(R.string.face_capture_title));
        mStartCaptureButton = findViewById(R.id.start_capture_button);
        // The camera is opened before detection starts. Hiding the guide here also lets
        // onActivityResume restart both on later re-initialisation.
        mStartCaptureButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startPreview();
                dismissGuide();
                startDetector();
            }
        });
        // Runs during onCreate, so the extras are set before any upload can happen.
        initData();
    }

    @Override
    public void onActivityResume() {
        // While the guide is still showing, the screen waits for the start button. After that,
        // each time the manager becomes ready, the preview is reopened and detection restarts.
        if (mGuideLayout.getVisibility() != View.VISIBLE) {
            startPreview();
            startDetector();
        }
    }

    @Override
    public void onDestroy() {
        // super has already stopped detection and released resources. The subclass's own capture
        // dialogs are dismissed after that.
        super.onDestroy();
        dismissCaptureSuccessDialog();
        dismissCaptureFailedDialog();
    }
}
