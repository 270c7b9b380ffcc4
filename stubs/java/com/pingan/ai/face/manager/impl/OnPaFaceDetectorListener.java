// Stand-in for the PA AI face detection SDK (com.pingan.ai.face), which is not served.
package com.pingan.ai.face.manager.impl;

import com.pingan.ai.face.entity.PaFaceDetectFrame;

/**
 * Events of face detection: a tip for the user, the motion asked for, a motion done, and the
 * detection complete with the best frame.
 */
public interface OnPaFaceDetectorListener {

    void onDetectComplete(int code, PaFaceDetectFrame frame);

    void onDetectMotionDone(int motion, PaFaceDetectFrame frame);

    void onDetectMotionType(int motion);

    void onDetectTips(int tip);
}
