/*
 * Maps motion and tip codes to prompt texts, and keeps the face-login switch in the private
 * "zn_face" preferences file.
 */
package com.pingan.course.module.ai.face.utils;

import android.content.Context;

import com.pingan.ai.face.manager.PaFaceDetectorManager;

/**
 * Face detection codes and the face-login setting.
 */
public class FaceConstant {

    /** Motion: blink. */
    public static final int MOTION_BLINK = 2000;
    /** Motion: open the mouth. */
    public static final int MOTION_OPEN_MOUTH = 2010;

    private static final String PREF_NAME = "zn_face";
    private static final String KEY_FACE_ENABLED = "face_login_enabled";

    /**
     * The prompt shown for a motion or tip code.
     */
    public static String getDescription(Context context, int code) {
        // Unknown codes, including any other detector tip, fall back to the generic prompt.
        switch (code) {
            case MOTION_BLINK:
                return "Please blink";
            case MOTION_OPEN_MOUTH:
                return "Please open your mouth";
            case PaFaceDetectorManager.TIP_NO_FACE:
                return "Keep your face inside the frame";
            default:
                return "Look at the screen";
        }
    }

    public static boolean isFaceEnabled(Context context) {
        // False when context is null or when the flag was never written.
        return context != null && context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
                .getBoolean(KEY_FACE_ENABLED, false);
    }

    public static void setFaceEnabled(Context context, boolean enabled) {
        // apply() updates the in-memory value at once and writes to disk in the background, so a
        // following isFaceEnabled already sees the new value.
        context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).edit()
                .putBoolean(KEY_FACE_ENABLED, enabled).apply();
    }
}
