/*
 * Supervises a session with a face detector. Camera preview frames are fed in, completed
 * detections are encoded to Base64 off the main thread, and results are reported through
 * OnCallBack. mPaFaceDetectorManager is set only when initFaceDetector's init succeeds. Until
 * then, starting, feeding frames, logging and releasing do nothing. startFaceDetect must follow a
 * successful init, because it is where the listener is attached. release stops and releases the
 * detector and drops the activity reference.
 */
package com.pingan.course.module.practicepartner.activity.supervise;

import android.app.Activity;

import com.pingan.ai.face.entity.PaFaceDetectFrame;
import com.pingan.ai.face.manager.PaFaceDetectorManager;
import com.pingan.ai.face.manager.impl.OnPaFaceDetectorListener;
import com.pingan.common.core.log.ZNLog;
import com.pingan.course.module.ai.face.utils.FaceBitmapUtil;
import com.pingan.course.module.ai.face.utils.FaceDetectorInitHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import java.util.ArrayList;
import io.reactivex.schedulers.Schedulers;

public class SuperviseManager {

    public static final String TAG = "com.pingan.course.module.practicepartner.activity.supervise.SuperviseManager";

    public Activity activity;
    /**
     * Counts detectPreviewFrame calls and is also passed to the detector as the frame index. Shown
     * code only increments it.
     */
    public int previewCount;

    public PaFaceDetectorManager mPaFaceDetectorManager;

    /**
     * Routes detector events to callBack, which may be null. It is attached in startFaceDetect.
     */
    public OnPaFaceDetectorListener mFaceDetectorListener = new OnPaFaceDetectorListener() {
        @Override
        public void onDetectComplete(int i, PaFaceDetectFrame paFaceDetectFrame) {
            ZNLog.d(TAG, "onDetectComplete:" + i);
            handleDetectComplete(paFaceDetectFrame);
        }

        @Override
        public void onDetectTips(int i) {
            ZNLog.d(TAG, "onDetectTips: " + i);
            // Tip 1016 maps to status(false), meaning no face. Every other tip code maps to
            // status(true).
            if (i == 1016) {
                if (callBack != null) {
                    callBack.status(false);
                }
            } else {
                if (callBack != null) {
                    callBack.status(true);
                }
            }
        }

        @Override
        public void onDetectMotionType(int i) {

        }

        @Override
        public void onDetectMotionDone(int i, PaFaceDetectFrame paFaceDetectFrame) {
        }
    };

    public OnCallBack callBack;

    /***
     * 检测人脸结果回调处理
     * @param paFaceDetectFrame
     */
    private void handleDetectComplete(PaFaceDetectFrame paFaceDetectFrame) {
        // Base64 encoding runs on an io thread. The result, or any error, is delivered on the main
        // thread, and an error reports status(false) instead of an upload.
        Observable.just(paFaceDetectFrame).subscribeOn(Schedulers.io()).flatMap(new Function<PaFaceDetectFrame, ObservableSource<String>>() {
            @Override
            public ObservableSource<String> apply(PaFaceDetectFrame paFaceDetectFrame) throws Exception {
                String base64 = FaceBitmapUtil.frameToBase64(paFaceDetectFrame, 30 * 1024);
                return Observable.just(base64);
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {
                if (callBack != null) {
                    callBack.uploadFace(s);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                if (callBack != null) {
                    callBack.status(false);
                }
            }
        });
    }

    /***
     * 初始化人脸监督检测参数
     * @param activity
     */
    public void initFaceDetector(final Activity activity) {
        this.activity = activity;
        // The manager is taken from initDetectorManager, not from the callback argument. If init
        // fails, nothing is set.
        FaceDetectorInitHelper.init(activity, new FaceDetectorInitHelper.InitCallback() {
            @Override
            public void initSuccess(PaFaceDetectorManager paFaceDetectorManager) {
                mPaFaceDetectorManager = FaceDetectorInitHelper.initDetectorManager(activity);
            }

            @Override
            public void initFail(boolean b, Throwable throwable) {

            }
        });
    }

    public void startFaceDetect() {
        if (mPaFaceDetectorManager != null) {
            // Motions are cleared before starting. A start exception is only logged, so the
            // listener is still attached afterwards.
            mPaFaceDetectorManager.setMotions(new ArrayList<Integer>());
            try {
                mPaFaceDetectorManager.startFaceDetect();
            } catch (Exception e) {
                ZNLog.e(TAG, e.getMessage());
            }
            mPaFaceDetectorManager.setOnFaceDetectorListener(mFaceDetectorListener);
        }
    }

    private void stopDetector() {
        if (mPaFaceDetectorManager != null) {
            mPaFaceDetectorManager.stopFaceDetect();
        }
    }

    public void collectLog() {
        if (mPaFaceDetectorManager != null) {
            mPaFaceDetectorManager.collectLog();
        }
    }

    public void release() {
        if (mPaFaceDetectorManager != null) {
            // Detection is stopped before the detector is released.
            mPaFaceDetectorManager.stopFaceDetect();
            mPaFaceDetectorManager.release();
        }

        if (activity != null) {
            activity = null;
        }
    }

    public void detectPreviewFrame(byte[] data, int width, int height, int cameraPortrait) {
        previewCount++;
        // 30 / 2 is 15, so calls 1 to 15 are ignored and detection begins with the 16th frame.
        if (previewCount > 30 / 2) {
            if (mPaFaceDetectorManager != null) {
                try {
                    // Any exception during detection is logged and that frame is dropped.
                    mPaFaceDetectorManager.detectPreviewFrame(previewCount, data, 1, width, height, cameraPortrait);
                } catch (Exception e) {
                    ZNLog.d(TAG, e.getMessage());
                }
            }
        }

    }

    public void setCallBack(OnCallBack paCallBack) {
        callBack = paCallBack;
    }

    /**
     * uploadFace receives the Base64 image of a completed detection, delivered on the main thread.
     */
    public interface OnCallBack {
        void uploadFace(String base64);

        /**
         * @param status true : 有人脸，false:未检测到人脸
         */
        void status(boolean status);
    }
}
