// Stand-in for the PA AI voiceprint SDK (com.pingan.paai.recorder), which is not served.
package com.pingan.paai.recorder;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.util.Base64;

import java.util.UUID;

/**
 * Stand-in of the short voiceprint recognizer. It records 16 kHz mono PCM from Android's AudioRecord:
 * the noise check reads 100 ms frames and reports their levels (dB of the RMS) and whether at least the
 * count threshold of them is over the dB threshold; a recording hands back its PCM as base64, or reports
 * too short under the minimum time. There is no voiceprint service: the "voiceprint" is the recording's
 * level, kept per user in this SDK's own preferences ("paai_voiceprint"); registration keeps the mean
 * of its steps, and verify accepts a recording whose level is within 3 dB of it. Answers are the
 * service's JSON codes that the app reads (2000 step accepted, 201 registered, 603 verified). Answers
 * come on the main thread.
 */
public class SpeechRecognizer extends BaseRecognizer {

    private static final int RATE = 16000;
    private static final SpeechRecognizer INSTANCE = new SpeechRecognizer();
    private int mSceneType;
    private StageListener mListener;
    private volatile boolean mNoiseRunning;
    private Thread mRecordThread;
    private final java.io.ByteArrayOutputStream mPcm = new java.io.ByteArrayOutputStream();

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

    private SharedPreferences store() {
        return mContext.getSharedPreferences("paai_voiceprint", Context.MODE_PRIVATE);
    }

    private void answer(final ResultListener listener, final String code, final String msg, final String extra) {
        final String json = "{\"data\":{\"returnMsg\":\"" + msg + "\",\"returnData\":{\"code\":\"" + code + "\""
                + (extra == null ? "" : "," + extra) + "}}}";
        post(new Runnable() {
            @Override
            public void run() {
                listener.onResult(json);
            }
        });
    }

    /** dB of the RMS of 16-bit samples (0 for silence). */
    static double level(short[] s, int n) {
        double sum = 0;
        for (int i = 0; i < n; i++) {
            sum += (double) s[i] * s[i];
        }
        double rms = n == 0 ? 0 : Math.sqrt(sum / n);
        return rms < 1 ? 0 : 20 * Math.log10(rms);
    }

    static double level(String base64) {
        byte[] b = Base64.decode(base64, Base64.NO_WRAP);
        short[] s = new short[b.length / 2];
        for (int i = 0; i < s.length; i++) {
            s[i] = (short) ((b[2 * i] & 0xff) | (b[2 * i + 1] << 8));
        }
        return level(s, s.length);
    }

    private static AudioRecord openRecorder() {
        int size = Math.max(AudioRecord.getMinBufferSize(RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT), RATE / 5);
        AudioRecord record = new AudioRecord(MediaRecorder.AudioSource.MIC, RATE, AudioFormat.CHANNEL_IN_MONO,
                AudioFormat.ENCODING_PCM_16BIT, size);
        record.startRecording();
        return record;
    }

    public void getSpeechText(String userId, String scene, ResultListener listener) {
        String text = store().getString(userId + ".text", "");
        answer(listener, text.isEmpty() ? "602" : "2000", text.isEmpty() ? "not registered" : "",
                "\"speechText\":\"" + text + "\"");
    }

    public void isUserRegistered(String userId, ResultListener listener) {
        answer(listener, store().getBoolean(userId + ".registered", false) ? "201" : "200", "", null);
    }

    public void verify(String userId, String speechText, String extra, String base64, ResultListener listener) {
        if (!store().getBoolean(userId + ".registered", false)) {
            answer(listener, "602", "not registered", null);
        } else if (Math.abs(level(base64) - store().getFloat(userId + ".level", 0)) <= 3) {
            answer(listener, "603", "", "\"compareId\":\"" + UUID.randomUUID() + "\"");
        } else {
            answer(listener, "604", "voiceprint does not match", null);
        }
    }

    public void register(String userId, String type, String speechText, String extra, String base64, int step, ResultListener listener) {
        double level = level(base64);
        if (level == 0) {
            answer(listener, "605", "no voice heard", null);
            return;
        }
        SharedPreferences p = store();
        float mean = step <= 1 ? 0 : p.getFloat(userId + ".level", 0);
        p.edit().putFloat(userId + ".level", (float) ((mean * (Math.max(step, 1) - 1) + level) / Math.max(step, 1)))
                .putString(userId + ".text", speechText)
                .putBoolean(userId + ".registered", step >= 3 || p.getBoolean(userId + ".registered", false)).commit();
        answer(listener, "2000", "", null);
    }

    public void startNoiseDetection(final NoiseListener listener) {
        mNoiseRunning = true;
        new Thread(new Runnable() {
            @Override
            public void run() {
                AudioRecord record = openRecorder();
                short[] frame = new short[RATE / 10];
                int loud = 0;
                for (int i = 0; i < 30 && mNoiseRunning; i++) {
                    int n = record.read(frame, 0, frame.length);
                    if (n <= 0) {
                        record.release();
                        post(new Runnable() {
                            @Override
                            public void run() {
                                listener.error("recorder read failed");
                            }
                        });
                        return;
                    }
                    final double db = level(frame, n);
                    loud += db > mNoiseDbThreshold ? 1 : 0;
                    post(new Runnable() {
                        @Override
                        public void run() {
                            listener.currentDb(db);
                        }
                    });
                }
                record.release();
                final boolean noisy = loud >= mNoiseCountThreshold;
                post(new Runnable() {
                    @Override
                    public void run() {
                        listener.isNoisy(noisy);
                    }
                });
            }
        }).start();
    }

    public void stopNoiseDetection() {
        mNoiseRunning = false;
    }

    public void start() {
        mRecording = true;
        mPcm.reset();
        mRecordThread = new Thread(new Runnable() {
            @Override
            public void run() {
                AudioRecord record = openRecorder();
                short[] frame = new short[RATE / 10];
                long max = (long) RATE * 2 * mMaxRecordTime / 1000;
                while (mRecording && mPcm.size() < max) {
                    int n = record.read(frame, 0, frame.length);
                    if (n <= 0) {
                        break;
                    }
                    for (int i = 0; i < n; i++) {
                        mPcm.write(frame[i] & 0xff);
                        mPcm.write((frame[i] >> 8) & 0xff);
                    }
                }
                record.release();
            }
        });
        mRecordThread.start();
    }

    public void stop() {
        if (!mRecording) {
            return;
        }
        mRecording = false;
        try {
            mRecordThread.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        final boolean tooShort = mPcm.size() < (long) RATE * 2 * mMinRecordTime / 1000;
        final String base64 = Base64.encodeToString(mPcm.toByteArray(), Base64.NO_WRAP);
        final StageListener listener = mListener;
        if (listener != null) {
            post(new Runnable() {
                @Override
                public void run() {
                    if (tooShort) {
                        listener.onRecordTooShort();
                    } else {
                        listener.onRecordBase64String(base64);
                    }
                }
            });
        }
    }
}
