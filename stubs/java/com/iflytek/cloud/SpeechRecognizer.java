// Stand-in for the iFlytek speech SDK (com.iflytek.cloud, Msc.jar), which is not served.
package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in: no recognition service is reachable, so every listening session ends with
 * onError(ERROR_NO_NETWORK) on the main thread.
 */
public class SpeechRecognizer {

    /** The service cannot be reached. */
    public static final int ERROR_NO_NETWORK = 20001;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Map<String, String> mParams = new HashMap<>();
    private boolean mListening;

    private SpeechRecognizer() {
    }

    public static SpeechRecognizer createRecognizer(Context context, InitListener listener) {
        SpeechRecognizer recognizer = new SpeechRecognizer();
        if (listener != null) {
            listener.onInit(0);
        }
        return recognizer;
    }

    /**
     * A null value removes the key; the key "params" with null clears all.
     */
    public boolean setParameter(String key, String value) {
        if ("params".equals(key) && value == null) {
            mParams.clear();
        } else if (value == null) {
            mParams.remove(key);
        } else {
            mParams.put(key, value);
        }
        return true;
    }

    public String getParameter(String key) {
        return mParams.get(key);
    }

    public int startListening(final RecognizerListener listener) {
        mListening = true;
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mListening = false;
                listener.onError(new SpeechError(ERROR_NO_NETWORK, "speech service not available"));
            }
        });
        return 0;
    }

    public void stopListening() {
        mListening = false;
    }

    public void cancel() {
        mListening = false;
    }

    public boolean isListening() {
        return mListening;
    }
}
