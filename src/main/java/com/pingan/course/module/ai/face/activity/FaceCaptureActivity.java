/*
 * Runs a face-capture screen that opens the camera preview and feeds its frames to a face detector
 * manager. The manager is obtained asynchronously in onStart, and onActivityResume is posted once
 * it is ready. Detector callbacks update the tips text, and a completed detection goes to
 * detectSuccess. Subclasses change the flow through initViews, getDetectorMode, onActivityResume
 * and detectSuccess. Two pieces of shared state gate the work: mPaFaceDetectorManager stays null
 * until initialisation succeeds, and cmaeraCanUse decides whether frames are forwarded and whether
 * onPause stops anything. The exit dialog pauses detection, and cancelling it restarts detection
 * after a one-second delay.
 */
package com.pingan.course.module.ai.face.activity;

import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.pingan.ai.face.entity.PaFaceDetectFrame;
import com.pingan.ai.face.manager.PaFaceDetectorManager;
import com.pingan.ai.face.manager.impl.OnPaFaceDetectorListener;
import com.pingan.base.activity.BaseActivity;
import com.pingan.common.core.log.ZNLog;
import com.pingan.common.core.toast.ToastN;
import com.pingan.common.ui.dialog.ZDialog;
import com.pingan.course.module.ai.face.utils.FaceConstant;
import com.pingan.course.module.ai.face.utils.FaceDetectorInitHelper;
import com.pingan.course.module.ai.face.views.cameraview.impl.PreviewCallback;
import com.pingan.course.module.ai.face.views.cameraview.surfaceview.CameraSurfaceView;
import com.pingan.course.module.practicepartner.R;

import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 采集人脸页面
 */
@Route(path = "/ai/FaceCapture", name = "人脸识别：采集界面", group = "人脸识别")
public class FaceCaptureActivity extends BaseActivity implements PreviewCallback {

    /**
     * 采集成功标记
     */
    public final static int RESULT_FACE_SUCESS = 110;

    public final static int RESULT_FACE_FAIL = 111;

    public final static int RESULT_FACE_SWITCH = 112;

    /**
     * 摄像头打开关闭标识
     */
    public boolean cmaeraCanUse;

    /**
     * TAG
     */
    public final String TAG = getClass().getSimpleName();

    /**
     * 采集布局
     */
    public ConstraintLayout mCaptureLayout;

    /**
     * 指导页面
     */
    public ScrollView mGuideLayout;

    /**
     * 提示文字
     */
    public TextView mTipsText;

    /**
     * SDK
     */
    public PaFaceDetectorManager mPaFaceDetectorManager;

    /**
     * 相机
     */
    public CameraSurfaceView mSurfaceView;

    /**
     * 计数
     */
    public int previewCount;

    /**
     * 波动动画中间图片
     */
    public ImageView mWaveImageTop;

    /**
     * 波动动画底部图片
     */
    public ImageView mWaveImageBottom;

    /**
     * 波动动画布局
     */
    public RelativeLayout mWaveLayout;

    /**
     * 退出提示框
     */
    public ZDialog mExitDialog;

    /**
     * 关闭提示框
     */
    private void dismissExitDialog() {
        // The exit dialog is only built on the first showExitDialog call, so it may still be null
        // here.
        if (mExitDialog != null) {
            mExitDialog.dismiss();
        }
    }

    /**
     * 初始化标题
     */
    private void initTitle() {
        // The title's back button uses the same confirm dialog as the hardware back key, so the
        // user can't leave without confirming.
        findViewById(R.id.title_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showExitDialog();
            }
        });
    }

    /**
     * 初始化
     */
    private void initialize() {
        // This runs during onCreate, so the views set up by initViews and its overrides exist
        // before onStart can post onActivityResume.
        initViews();
        initTitle();
    }

    /**
     * 释放资源
     */
    private void release() {
        // The surface view is released first and then the detector. The listener field is cleared
        // only when a manager had been created.
        mSurfaceView.relase();
        if (mPaFaceDetectorManager != null) {
            mPaFaceDetectorManager.release();
            mFaceDetectorListener = null;
        }
    }

    /**
     * 停止预览
     */
    private void stopPreview() {
        if (mSurfaceView != null) {
            mSurfaceView.stopPreview();
        }
    }

    /**
     * 收集人脸识别日志
     */
    public void collectLog() {
        // Does nothing until FaceDetectorInitHelper has delivered a manager.
        if (mPaFaceDetectorManager != null) {
            mPaFaceDetectorManager.collectLog();
        }
    }

    /**
     * 人脸检测成功，子类覆写此方法，在activity中处理
     *
     * @param detectFrame
     */
    public void detectSuccess(PaFaceDetectFrame detectFrame) {
        // Subclasses call super first so detection stops before they handle the frame.
        stopDetector();
    }

    /**
     * By default no motions are requested. startDetector passes this list to setMotions on each
     * start.
     */
    public List<Integer> getDetectorMode() {
        return new ArrayList<>();
    }

    /**
     * 初始化子类控件，如有子类控件需要初始化，覆写此方法
     */
    public void initViews() {
        mCaptureLayout = findViewById(R.id.capture_layout);
        mGuideLayout = findViewById(R.id.guide_layout);
        mTipsText = findViewById(R.id.tips_text);

        FrameLayout frameLayout = findViewById(R.id.frame_layout);
        // The helper builds the camera surface inside frame_layout and registers this activity as
        // its PreviewCallback, which is how onPreviewFrame receives frames.
        mSurfaceView = FaceDetectorInitHelper.initFaceDetectPreview(frameLayout, this);
        mWaveImageTop = findViewById(R.id.capture_wave_image_top);
        mWaveImageBottom = findViewById(R.id.capture_wave_image_bottom);
        mWaveLayout = findViewById(R.id.wave_layout);
    }

    @Override
    public void onBackPressed() {
        showExitDialog();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_face_capture);
        initialize();
    }

    @Override
    public void onDestroy() {
        // Detection and preview stop before release frees the camera and detector. The exit dialog
        // is dismissed so its window is not left attached to the destroyed activity.
        stopDetector();
        stopPreview();
        release();
        stopWaveAnim();
        dismissExitDialog();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // If the camera never opened, there is no detection or preview to stop.
        if (!cmaeraCanUse) {
            return;
        }
        if (mPaFaceDetectorManager != null) {
            mPaFaceDetectorManager.stopFaceDetect();
        }
        mSurfaceView.stopPreview();
    }

    @Override
    public void onPreviewFrame(byte[] data) {
        // The counter advances even while the camera is unusable. Frames up to and including the
        // 15th are skipped, so the 16th frame is the first one analysed. The count is also passed
        // to the detector as the frame number.
        previewCount++;
        if (!cmaeraCanUse) {
            return;
        }
        if (previewCount > 15 && mPaFaceDetectorManager != null) {
            try {
                mPaFaceDetectorManager.detectPreviewFrame(previewCount, data, mSurfaceView.getCameraMode(), mSurfaceView.getCameraOri(),
                        mSurfaceView.getCameraWidth(), mSurfaceView.getCameraHeight());
            } catch (Exception e) {
                // A failed frame is logged and dropped, and the preview keeps delivering later
                // frames.
                ZNLog.d(TAG, e.getMessage());
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Initialisation runs on every onStart, so coming back from the background replaces
        // mPaFaceDetectorManager and posts onActivityResume again.
        FaceDetectorInitHelper.init(this, new FaceDetectorInitHelper.InitCallback() {
            @Override
            public void initFail(boolean isDataError, Throwable e) {
                // A data error and any other failure show different toasts. Both then close the
                // screen.
                if (isDataError) {
                    ToastN.show(FaceCaptureActivity.this, R.string.data_error,Toast.LENGTH_SHORT);
                } else {
                    ToastN.show(FaceCaptureActivity.this, R.string.permission_camera_get_fail, Toast.LENGTH_SHORT);
                }
                finish();
            }

            @Override
            public void initSuccess(PaFaceDetectorManager manager) {
                mPaFaceDetectorManager = manager;
                // Posting onto the capture layout's queue runs onActivityResume on the UI thread,
                // after work already queued there.
                mCaptureLayout.post(new Runnable() {
                    @Override
                    public void run() {
                        onActivityResume();
                    }
                });
            }
        });
    }

    /**
     * 重新启动检测
     */
    public void restartDetector() {
        // Waits one second on the main thread before starting detection again. Binding the timer
        // to DESTROY stops it from starting the detector after the activity is gone.
        stopWaveAnim();
        stopDetector();
        Observable.timer(1L, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<Long>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        startDetector();
                    }
                });
    }

    /**
     * 显示退出提示框
     */
    public void showExitDialog() {
        // The dialog is built once and reused. Cancel dismisses it and restarts detection after
        // the delay, and confirm finishes the activity.
        if (mExitDialog == null) {
            mExitDialog = ZDialog.newOrangeStandardBuilder(this)
                    .content(R.string.ai_exit_tip)
                    .negativeText(R.string.cancel)
                    .positiveText(R.string.confirm)
                    .onNegative(new ZDialog.Callback() {
                        @Override
                        public void onClick() {
                            mExitDialog.dismiss();
                            restartDetector();
                        }
                    }).onPositive(new ZDialog.Callback() {
                        @Override
                        public void onClick() {
                            mExitDialog.dismiss();
                            finish();
                        }
                    })
                    .build();
        }
        // Detection is paused only when the dialog is actually being shown, so repeated back
        // presses don't stop it again.
        if (!mExitDialog.isShowing()) {
            stopDetector();
            mExitDialog.show();
        }
    }

    /**
     * 显示声波动画
     */
    public void showWaveAnim() {
        // The two images run separate animations while the layout is visible.
        mWaveLayout.setVisibility(View.VISIBLE);
        Animation animations1 = AnimationUtils.loadAnimation(this, R.anim.face_capture_wave_anim_1);
        Animation animations2 = AnimationUtils.loadAnimation(this, R.anim.face_capture_wave_anim_2);
        mWaveImageTop.startAnimation(animations1);
        mWaveImageBottom.startAnimation(animations2);
    }

    public void startDetector() {
        if (this.mPaFaceDetectorManager != null) {
            // The motions are set before detection starts. The listener is registered afterwards,
            // even if startFaceDetect threw.
            this.mPaFaceDetectorManager.setMotions(getDetectorMode());
            try {
                this.mPaFaceDetectorManager.startFaceDetect();
            } catch (Exception e) {
                ZNLog.e(TAG, e.getMessage());
            }
            this.mPaFaceDetectorManager.setOnFaceDetectorListener(mFaceDetectorListener);
        }
    }

    /**
     * 功能描述：开始预览
     */
    public void startPreview() {
        if (mSurfaceView != null) {
            // The result of opening the camera is stored so that onPreviewFrame and onPause can
            // tell whether there is a camera to work with.
            cmaeraCanUse = mSurfaceView.openCamera();
            if (cmaeraCanUse) {
                mSurfaceView.startPreview();
            } else {
                ZNLog.e(TAG, "open camera fail");
                ToastN.show(this, R.string.ai_open_camera_fail, Toast.LENGTH_SHORT);
            }
        }
    }

    /**
     * 停止识别
     */
    public void stopDetector() {
        if (this.mPaFaceDetectorManager != null) {
            this.mPaFaceDetectorManager.stopFaceDetect();
        }
    }

    /**
     * 关闭动画
     */
    public void stopWaveAnim() {
        if (mWaveImageTop != null) {
            mWaveImageTop.clearAnimation();
        }
        if (mWaveImageBottom != null) {
            mWaveImageBottom.clearAnimation();
        }
        mWaveLayout.setVisibility(View.GONE);
    }

    /**
     * 检测器初始化成功后调用
     */
    public void onActivityResume() {}

    /**
     * 检测回调
     */
    public OnPaFaceDetectorListener mFaceDetectorListener = new OnPaFaceDetectorListener() {
        @Override
        public void onDetectComplete(int code, PaFaceDetectFrame paFaceDetectFrame) {
            ZNLog.e(TAG, "onDetectComplete:" + code);
            // Detection is stopped before detectSuccess runs, and the base detectSuccess stops it
            // again.
            stopDetector();
            detectSuccess(paFaceDetectFrame);
        }

        @Override
        public void onDetectMotionDone(int i, PaFaceDetectFrame paFaceDetectFrame) {
            ZNLog.e(TAG, "onDetectMotionDone:" + i);
        }

        @Override
        public void onDetectMotionType(int i) {
            ZNLog.e(TAG, "onDetectMotionType:" + i);
            // Both the motion prompt and general tips are mapped from their code to text by
            // FaceConstant and shown in the same view.
            mTipsText.setText(FaceConstant.getDescription(FaceCaptureActivity.this, i));
        }

        @Override
        public void onDetectTips(int i) {
            ZNLog.e(TAG, "onDetectTips:" + i);
            mTipsText.setText(FaceConstant.getDescription(FaceCaptureActivity.this, i));
        }
    };
}
