// Stand-in for the iFlytek speech SDK (com.iflytek.cloud, Msc.jar), which is not served.
package com.iflytek.cloud;

import android.content.Context;

/**
 * Stand-in: keeps the SDK parameters ("appid=...,server_url=..."); there is no service behind them.
 */
public class SpeechUtility {

    private static SpeechUtility sInstance;
    private final String mParams;

    private SpeechUtility(String params) {
        mParams = params;
    }

    /**
     * Context is ignored and no engine starts here; the SDK initialises its speech service from
     * these params.
     */
    public static synchronized SpeechUtility createUtility(Context context, String params) {
        sInstance = new SpeechUtility(params);
        return sInstance;
    }

    public static synchronized SpeechUtility getUtility() {
        return sInstance;
    }

    public String getParameter(String key) {
        if (mParams == null) {
            return null;
        }
        for (String pair : mParams.split(",")) {
            int eq = pair.indexOf('=');
            if (eq > 0 && pair.substring(0, eq).equals(key)) {
                return pair.substring(eq + 1);
            }
        }
        return null;
    }
}
