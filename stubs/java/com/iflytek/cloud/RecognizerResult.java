// Stand-in for the iFlytek speech SDK (com.iflytek.cloud, Msc.jar), which is not served.
package com.iflytek.cloud;

/**
 * A recognition result as the service's JSON text.
 */
public class RecognizerResult {

    private final String mResult;

    public RecognizerResult(String result) {
        mResult = result;
    }

    public String getResultString() {
        return mResult;
    }
}
