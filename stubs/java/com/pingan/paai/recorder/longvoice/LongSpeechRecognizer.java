// Stand-in for the PA AI long-voice voiceprint SDK (com.pingan.paai.recorder.longvoice), which is not served.
package com.pingan.paai.recorder.longvoice;

import android.content.Context;

import com.pingan.paai.recorder.BaseRecognizer;

/**
 * Stand-in of the long voiceprint recognizer; see BaseRecognizer for what it answers.
 */
public class LongSpeechRecognizer extends BaseRecognizer {

    private static final LongSpeechRecognizer INSTANCE = new LongSpeechRecognizer();
    private StageListener mListener;

    public static LongSpeechRecognizer getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        mContext = context;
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

    public void isUserRegistered(String userId, ResultListener listener) {
        unavailable(listener);
    }

    public void registerLong(String userId, String type, String base64, ResultListener listener) {
        unavailable(listener);
    }

    public void verifyLong(String userId, String base64, ResultListener listener) {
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
