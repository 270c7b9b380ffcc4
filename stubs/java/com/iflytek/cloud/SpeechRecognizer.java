// Stand-in for the iFlytek speech SDK (com.iflytek.cloud, Msc.jar), which is not served.
package com.iflytek.cloud;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in: a listening session records 16 kHz mono PCM from Android's AudioRecord. It answers
 * onBeginOfSpeech, then onVolumeChanged (0..30, from the dB of each 100 ms frame) with the frame's
 * bytes, until stopListening or the "vad_eos" time in ms; then writes the recording as a WAV file to
 * "asr_audio_path" (when set) and answers onEndOfSpeech and one last onResult, with no words.
 * The words are recognised by Debian's pocketsphinx (its program pocketsphinx_continuous with the US
 * English model, the one speech engine served here): the recording streams into it as it is made, and
 * each phrase it hears, ended by a pause, comes back while listening as an onResult whose "ws" holds
 * the phrase's words. Without that program no words come back. A recorder that cannot be read answers
 * onError(ERROR_AUDIO_RECORD). Answers come on the main thread.
 */
public class SpeechRecognizer {

    /** The service cannot be reached. */
    public static final int ERROR_NO_NETWORK = 20001;
    /** The recorder could not be opened or read. */
    public static final int ERROR_AUDIO_RECORD = 20006;
    private static final int RATE = 16000;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Map<String, String> mParams = new HashMap<>();
    private volatile boolean mListening;
    /** Reads the engine's phrases of the current session. */
    private Thread mPhrases;

    private SpeechRecognizer() {
    }

    public static SpeechRecognizer createRecognizer(Context context, InitListener listener) {
        SpeechRecognizer recognizer = new SpeechRecognizer();
        if (listener != null) {
            // The context is unused and init always reports 0 at once, while the SDK needs
            // SpeechUtility set up first and can report an init failure.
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
        // Only asr_audio_path and vad_eos are read; others, such as language, vad_bos or
        // audio_format, change nothing, so a saved recording is always a WAV file.
        final String path = mParams.get("asr_audio_path");
        // In the SDK, vad_eos is the silence after speech that ends a session, but here it caps
        // the whole recording: "1000" gives 16000 * 2 * 1000 / 1000 = 32000 bytes, one second, and
        // with no vad_eos the cap is 60 seconds.
        final long maxBytes = (long) RATE * 2 * Long.parseLong(mParams.containsKey("vad_eos") ? mParams.get("vad_eos") : "60000") / 1000;
        new Thread(new Runnable() {
            @Override
            public void run() {
                ByteArrayOutputStream pcm = new ByteArrayOutputStream();
                AudioRecord record = null;
                Process engine = startEngine(listener);
                try {
                    record = new AudioRecord(MediaRecorder.AudioSource.MIC, RATE, AudioFormat.CHANNEL_IN_MONO,
                            AudioFormat.ENCODING_PCM_16BIT, Math.max(AudioRecord.getMinBufferSize(RATE,
                            AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT), RATE / 5));
                    record.startRecording();
                    post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onBeginOfSpeech();
                        }
                    });
                    short[] frame = new short[RATE / 10];
                    while (mListening && pcm.size() < maxBytes) {
                        int n = record.read(frame, 0, frame.length);
                        if (n <= 0) {
                            throw new IllegalStateException("recorder read failed");
                        }
                        final byte[] bytes = new byte[2 * n];
                        double sum = 0;
                        for (int i = 0; i < n; i++) {
                            bytes[2 * i] = (byte) frame[i];
                            bytes[2 * i + 1] = (byte) (frame[i] >> 8);
                            sum += (double) frame[i] * frame[i];
                        }
                        pcm.write(bytes, 0, bytes.length);
                        if (engine != null) {
                            engine.getOutputStream().write(bytes);
                            engine.getOutputStream().flush();
                        }
                        double rms = Math.sqrt(sum / n);
                        final int volume = rms < 1 ? 0 : (int) Math.min(30, 20 * Math.log10(rms) / 3);
                        post(new Runnable() {
                            @Override
                            public void run() {
                                listener.onVolumeChanged(volume, bytes);
                            }
                        });
                    }
                    if (path != null) {
                        writeWav(path, pcm.toByteArray());
                    }
                    if (engine != null) {
                        engine.getOutputStream().close(); // the engine answers the last phrase, then ends
                        engine.waitFor();
                        mPhrases.join();
                    }
                } catch (final Exception e) {
                    mListening = false;
                    if (engine != null) {
                        engine.destroy();
                    }
                    post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onError(new SpeechError(ERROR_AUDIO_RECORD, "recorder not available: " + e.getMessage()));
                        }
                    });
                    return;
                } finally {
                    if (record != null) {
                        record.release();
                    }
                }
                mListening = false;
                post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onEndOfSpeech();
                        listener.onResult(new RecognizerResult("{\"sn\":1,\"ls\":true,\"ws\":[]}"), true);
                    }
                });
            }
        }).start();
        return 0;
    }

    /**
     * Starts the recognition program, reading raw 16 kHz PCM from its input, and a thread that answers
     * each line it prints (one phrase) as a result. Null when the program is not on this machine.
     */
    private Process startEngine(final RecognizerListener listener) {
        final Process engine;
        try {
            engine = new ProcessBuilder("pocketsphinx_continuous", "-infile", "/dev/stdin", "-logfn", "/dev/null")
                    .redirectError(ProcessBuilder.Redirect.to(new java.io.File("/dev/null"))).start();
        } catch (java.io.IOException e) {
            return null;
        }
        mPhrases = new Thread(new Runnable() {
            @Override
            public void run() {
                try (java.io.BufferedReader phrases = new java.io.BufferedReader(
                        new java.io.InputStreamReader(engine.getInputStream(), "UTF-8"))) {
                    for (String phrase; (phrase = phrases.readLine()) != null; ) {
                        if (phrase.trim().isEmpty()) {
                            continue;
                        }
                        com.google.gson.JsonArray ws = new com.google.gson.JsonArray();
                        for (String word : phrase.trim().split("\\s+")) {
                            com.google.gson.JsonObject cw = new com.google.gson.JsonObject();
                            cw.addProperty("w", ws.size() == 0 ? word : " " + word);
                            com.google.gson.JsonObject w = new com.google.gson.JsonObject();
                            w.add("cw", new com.google.gson.JsonArray());
                            w.getAsJsonArray("cw").add(cw);
                            ws.add(w);
                        }
                        final String result = "{\"sn\":1,\"ls\":false,\"ws\":" + ws + "}";
                        post(new Runnable() {
                            @Override
                            public void run() {
                                listener.onResult(new RecognizerResult(result), false);
                            }
                        });
                    }
                } catch (java.io.IOException ignored) {
                    // the engine was stopped
                }
            }
        });
        mPhrases.start();
        return engine;
    }

    private static void writeWav(String path, byte[] pcm) throws java.io.IOException {
        java.nio.ByteBuffer h = java.nio.ByteBuffer.allocate(44).order(java.nio.ByteOrder.LITTLE_ENDIAN);
        h.put("RIFF".getBytes()).putInt(36 + pcm.length).put("WAVEfmt ".getBytes()).putInt(16).putShort((short) 1)
                .putShort((short) 1).putInt(RATE).putInt(RATE * 2).putShort((short) 2).putShort((short) 16)
                .put("data".getBytes()).putInt(pcm.length);
        try (FileOutputStream out = new FileOutputStream(path)) {
            out.write(h.array());
            out.write(pcm);
        }
    }

    private void post(Runnable r) {
        mHandler.post(r);
    }

    public void stopListening() {
        mListening = false;
    }

    /**
     * This is the same as stopListening here, so the session still ends with onEndOfSpeech and a
     * final result; the SDK's cancel drops the session and gives no result.
     */
    public void cancel() {
        mListening = false;
    }

    public boolean isListening() {
        return mListening;
    }
}
