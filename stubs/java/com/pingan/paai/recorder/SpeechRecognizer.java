// Stand-in for the PA AI voiceprint SDK (com.pingan.paai.recorder), which is not served.
package com.pingan.paai.recorder;

import android.content.Context;

/**
 * Stand-in of the short voiceprint recognizer; see BaseRecognizer for what it answers.
 */
public class SpeechRecognizer extends BaseRecognizer {

    private static final SpeechRecognizer INSTANCE = new SpeechRecognizer();
    private int mSceneType;
    private StageListener mListener;

    public static void init(Context context) {
        INSTANCE.mContext = context;
    }

    public static SpeechRecognizer getInstance() {
        return INSTANCE;
    }

    public void setSceneType(int sceneType) {
        mSceneType = sceneType;
    }

    public void setStageListener(StageListener listener) {
        mListener = listener;
    }

    private void unavailable(final ResultListener listener) {
        post(new Runnable() {
            @Override
            public void run() {
                listener.onNetworkUnavailable();
            }
        });
    }

    public void getSpeechText(String userId, String scene, ResultListener listener) {
        unavailable(listener);
    }

    public void isUserRegistered(String userId, ResultListener listener) {
        unavailable(listener);
    }

    public void verify(String userId, String speechText, String extra, String base64, ResultListener listener) {
        unavailable(listener);
    }

    public void register(String userId, String type, String speechText, String extra, String base64, int step, ResultListener listener) {
        unavailable(listener);
    }

    public void startNoiseDetection(final NoiseListener listener) {
        post(new Runnable() {
            @Override
            public void run() {
                listener.error("no recorder");
            }
        });
    }

    public void stopNoiseDetection() {
    }

    public void start() {
        mRecording = true;
    }

    public void stop() {
        if (!mRecording) {
            return;
        }
        mRecording = false;
        final StageListener listener = mListener;
        if (listener != null) {
            post(new Runnable() {
                @Override
                public void run() {
                    listener.onRecordTooShort();
                }
            });
        }
    }
}
