// Stand-in for the iFlytek speech SDK (com.iflytek.cloud, Msc.jar), which is not served.
package com.iflytek.cloud;

/**
 * An error of the speech service: its code and description.
 */
public class SpeechError extends Exception {

    private final int mCode;

    public SpeechError(int code, String description) {
        super(description);
        mCode = code;
    }

    public int getErrorCode() {
        return mCode;
    }

    public String getErrorDescription() {
        return getMessage();
    }
}
