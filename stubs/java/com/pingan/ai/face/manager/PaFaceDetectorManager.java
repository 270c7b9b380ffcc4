// Stand-in for the PA AI face detection SDK (com.pingan.ai.face), which is not served.
package com.pingan.ai.face.manager;

import android.content.Context;

import com.pingan.ai.face.entity.PaFaceDetectFrame;
import com.pingan.ai.face.manager.impl.OnPaFaceDetectorListener;

import org.opencv.android.OpenCVLoader;
import org.opencv.core.Core;
import org.opencv.core.CvType;
import org.opencv.core.Mat;
import org.opencv.core.MatOfRect;
import org.opencv.core.Size;
import org.opencv.objdetect.CascadeClassifier;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in: finds a face with OpenCV's Haar frontal face cascade (Debian's opencv-data) in the luma of each NV21
 * preview frame, turned upright by the camera's rotation. While detecting, a frame without a face answers
 * onDetectTips(TIP_NO_FACE); the first frame with a face completes the detection with that frame.
 */
public class PaFaceDetectorManager {

    /** Tip code: no face in the frame. */
    public static final int TIP_NO_FACE = 1001;
    /** Code of a completed detection. */
    public static final int CODE_SUCCESS = 0;
    /** The face cascade of Debian's opencv-data package. */
    public static final String CASCADE = "/usr/share/opencv4/haarcascades/haarcascade_frontalface_default.xml";

    private final Context mContext;
    private final CascadeClassifier mCascade;
    private List<Integer> mMotions = new ArrayList<>();
    private OnPaFaceDetectorListener mListener;
    private boolean mDetecting;

    public PaFaceDetectorManager(Context context) {
        mContext = context.getApplicationContext();
        if (!OpenCVLoader.initDebug()) {
            throw new IllegalStateException("OpenCV native library not loaded");
        }
        mCascade = new CascadeClassifier(CASCADE);
        if (mCascade.empty()) {
            throw new IllegalStateException("face cascade not loaded: " + CASCADE);
        }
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
        if (!mDetecting || mListener == null) {
            return;
        }
        if (hasFace(data, width, height, orientation)) {
            mDetecting = false;
            mListener.onDetectComplete(CODE_SUCCESS, new PaFaceDetectFrame(data, width, height, orientation));
        } else {
            mListener.onDetectTips(TIP_NO_FACE);
        }
    }

    private boolean hasFace(byte[] data, int width, int height, int orientation) {
        if (data == null || width <= 0 || height <= 0 || data.length < width * height) {
            return false;
        }
        Mat gray = new Mat(height, width, CvType.CV_8UC1);
        gray.put(0, 0, data, 0, width * height); // NV21 starts with the luma plane
        int turn = ((orientation % 360) + 360) % 360;
        if (turn != 0) {
            Core.rotate(gray, gray, turn == 90 ? Core.ROTATE_90_CLOCKWISE
                    : turn == 180 ? Core.ROTATE_180 : Core.ROTATE_90_COUNTERCLOCKWISE);
        }
        MatOfRect faces = new MatOfRect();
        int min = Math.min(gray.cols(), gray.rows()) / 5;
        mCascade.detectMultiScale(gray, faces, 1.1, 5, 0, new Size(min, min), new Size());
        return faces.toArray().length > 0;
    }

    public void collectLog() {
    }

    public void release() {
        mDetecting = false;
        mListener = null;
    }
}
