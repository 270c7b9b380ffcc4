// Stand-in for the PA AI voiceprint SDK (com.pingan.paai.recorder), which is not served.
package com.pingan.paai.recorder;

/**
 * Answer of a voiceprint service call: the JSON result, a refusal, or no network.
 */
public abstract class ResultListener {

    public void onResult(String result) {
    }

    public void onFailed(int errorCode, String errorInfo) {
    }

    public void onNetworkUnavailable() {
    }
}
