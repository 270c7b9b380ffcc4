// Stand-in for the PA AI voiceprint SDK (com.pingan.paai.recorder), which is not served.
package com.pingan.paai.recorder;

/**
 * Stages of one recording: the recorded audio as base64, or a recording that was too short.
 */
public abstract class StageListener {

    public void onRecordBase64String(String base64String) {
    }

    public void onRecordTooShort() {
    }
}
