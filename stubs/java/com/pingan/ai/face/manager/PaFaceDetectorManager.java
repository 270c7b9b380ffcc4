// Stand-in for the PA AI face detection SDK (com.pingan.ai.face), which is not served.
package com.pingan.ai.face.manager;

import android.content.Context;

import com.pingan.ai.face.manager.impl.OnPaFaceDetectorListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in: no face engine is here, so no face is ever found. While detecting, each preview frame
 * answers onDetectTips(TIP_NO_FACE); detection never completes.
 */
public class PaFaceDetectorManager {

    /** Tip code: no face in the frame. */
    public static final int TIP_NO_FACE = 1001;

    private final Context mContext;
    private List<Integer> mMotions = new ArrayList<>();
    private OnPaFaceDetectorListener mListener;
    private boolean mDetecting;

    public PaFaceDetectorManager(Context context) {
        mContext = context.getApplicationContext();
    }

    public void setMotions(List<Integer> motions) {
        mMotions = motions == null ? new ArrayList<Integer>() : motions;
    }

    public void setOnFaceDetectorListener(OnPaFaceDetectorListener listener) {
        mListener = listener;
    }

    public void startFaceDetect() {
        mDetecting = true;
    }

    public void stopFaceDetect() {
        mDetecting = false;
    }

    public void detectPreviewFrame(int frameId, byte[] data, int cameraMode, int orientation, int width, int height) {
        if (mDetecting && mListener != null) {
            mListener.onDetectTips(TIP_NO_FACE);
        }
    }

    public void collectLog() {
    }

    public void release() {
        mDetecting = false;
        mListener = null;
    }
}
